package com.briteria.fruitsd.replay;

/** A recorded game to play back; avaiable once one has been recorded. */
public class GameReplay {

	public boolean avaiable = false;
}
