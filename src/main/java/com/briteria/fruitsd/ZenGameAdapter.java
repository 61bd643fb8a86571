/*
 * A timed round with no bombs and no miss limit; it ends after 60 seconds' worth of model updates.
 */
package com.briteria.fruitsd;

import com.briteria.game.AbstractGameActivity;
import com.briteria.game.view.GLPerspective;

public class ZenGameAdapter extends AbstractGameAdapter {

	static final int SECONDS = 60;
	/**
	 * 1000 / 33 truncates to 30 frames a second, so a round lasts 1800 updates.
	 */
	private static final int FRAMES_PER_SECOND = (int) (1000 / AbstractGameActivity.FRAME_TIME);
	private int framesLeft;

	public ZenGameAdapter(GameContext context) {
		super(context, 82, 131, 0);
		bombs = false;
	}

	@Override
	public void onStart() {
		super.onStart();
		framesLeft = SECONDS * FRAMES_PER_SECOND;
	}

	@Override
	public void updateModel(GameContext context) {
		super.updateModel(context);
		// Counts model updates, not wall time, so a slow loop stretches the round.
		if (--framesLeft == 0) {
			end();
		}
	}

	@Override
	public void onDrawFrame(GLPerspective perspective) {
		super.onDrawFrame(perspective);
		// Rounds up, so 1 to 30 frames left show as 1 second.
		perspective.drawNumber("time", (framesLeft + FRAMES_PER_SECOND - 1) / FRAMES_PER_SECOND, 0, 200);
	}
}
