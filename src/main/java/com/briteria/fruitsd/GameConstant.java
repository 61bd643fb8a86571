package com.briteria.fruitsd;

import com.briteria.game.GameSettings;

/** The game's screen constants: the same values as GameSettings. */
public class GameConstant extends GameSettings {
}
