package com.briteria.fruitsd;

/**
 * Pipeline: fruit, now and then a bomb, come one after another straight across the screen, faster as
 * the score grows; one that gets through unsliced, or a sliced bomb, ends the game (153).
 */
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
