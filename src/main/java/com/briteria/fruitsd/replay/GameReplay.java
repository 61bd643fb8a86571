/*
 * Holds only a flag for whether a replay is available, false until something sets it.
 */
package com.briteria.fruitsd.replay;

public class GameReplay {

	public boolean available = false;
}
