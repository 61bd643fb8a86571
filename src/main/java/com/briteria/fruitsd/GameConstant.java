/*
 * The game's own name for the shared screen settings; it adds nothing to GameSettings.
 */
package com.briteria.fruitsd;

import com.briteria.game.GameSettings;

public class GameConstant extends GameSettings {
}
