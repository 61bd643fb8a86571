/*
 * A round in stages, each needing five more points than the last. scored counts the points, and
 * the stage and points still needed are drawn under the usual score.
 */
package com.briteria.fruitsd;

import com.briteria.game.view.GLPerspective;

public class TaskGameAdapter extends AbstractGameAdapter {

	private int stage = 0;
	private int sliced = 0;

	public TaskGameAdapter(GameContext context) {
		super(context, 79, 140, 3);
	}

	public int getStage() {
		return stage;
	}

	/**
	 * Points needed to clear the current stage: 5, then 10, 15 and so on.
	 */
	int goal() {
		return 5 + stage * 5;
	}

	@Override
	public void onStart() {
		super.onStart();
		stage = 0;
		sliced = 0;
	}

	@Override
	protected void scored() {
		// At stage 1 the goal is 10, so the tenth point moves to stage 2 and restarts the count at
		// 0.
		if (++sliced >= goal()) {
			stage++;
			sliced = 0;
		}
	}

	@Override
	public void onDrawFrame(GLPerspective perspective) {
		super.onDrawFrame(perspective);
		// Stages are shown counting from 1.
		perspective.drawNumber("stage", stage + 1, -40, 200);
		perspective.drawNumber("goal", goal() - sliced, -40, 160);
	}
}
