package com.briteria.fruitsd;

/** Fruit and now and then a bomb come one by one straight across, faster as the score grows. */
public class PipelineGameAdapter extends AbstractGameAdapter {

	public PipelineGameAdapter(GameContext context) {
		super(context, 83, 153, 1);
		gravity = 0;
	}

	@Override
	protected void throwFruit() {
		int kind = context.random.nextInt(5) == 0 ? GameContext.BOMB : context.random.nextInt(GameContext.BOMB);
		context.throwFruit(-GameConstant.screenWidth / 2 - GameContext.RADIUS, context.random.nextInt(240) - 120,
				4 + score / 5f, 0, kind);
	}
}
