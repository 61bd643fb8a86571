/*
 * Base for every screen the game shows. Each has an id and lifecycle, touch and update hooks that
 * do nothing unless overridden, and must draw its own frame.
 */
package com.briteria.game;

import com.briteria.fruitsd.GameContext;
import com.briteria.game.view.GLPerspective;

public abstract class IGameAdapter {

	public int id;
	protected boolean paused = false;

	public IGameAdapter(int id) {
		this.id = id;
	}

	public void onStart() {
	}

	public void onResume() {
		paused = false;
	}

	public void onPause() {
		paused = true;
	}

	public void onStop() {
	}

	/**
	 * Subclasses may override this; the pause screen always answers true.
	 */
	public boolean isPaused() {
		return paused;
	}

	/** phase: 0 start, 1 end, 2 move. */
	public void touched(float x, float y, int phase) {
	}

	public void preUpdate(GameContext context) {
	}

	public void updateModel(GameContext context) {
	}

	public abstract void onDrawFrame(GLPerspective perspective);
}
