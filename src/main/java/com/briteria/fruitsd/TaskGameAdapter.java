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
		if (++sliced >= goal()) {
			stage++;
			sliced = 0;
		}
	}

	@Override
	public void onDrawFrame(GLPerspective perspective) {
		super.onDrawFrame(perspective);
		perspective.drawTexture("stage", -40, 200);
		perspective.drawNumber(stage + 1, 20, 200);
		perspective.drawTexture("goal", -40, 160);
		perspective.drawNumber(goal() - sliced, 20, 160);
	}
}
