/*
 * Holds the game behind a pause screen. It always reports itself paused and redraws the wrapped
 * adapter over a fresh background each frame. It also tells the activity once per init that the
 * pause is showing.
 */
package com.briteria.fruitsd.adapter;

import com.briteria.fruitsd.GameActivity;
import com.briteria.game.view.GLPerspective;

public class PauseAdapter extends AdapterWrapper {

	private final GameActivity activity;
	private boolean shown = false;

	public PauseAdapter(GameActivity activity) {
		super(77);
		this.activity = activity;
	}

	@Override
	public void init() {
		shown = false;
	}

	@Override
	public boolean isPaused() {
		return true;
	}

	@Override
	public void onDrawFrame(GLPerspective perspective) {
		perspective.preDrawing(activity.getGamecontext(), perspective.gl);
		getNext().onDrawFrame(perspective);
		// shown limits the notice to the first frame drawn after init.
		if (!shown) {
			shown = true;
			activity.noticeShowPause();
		}
	}
}
