/*
 * Runs one round for every mode. Each model tick throws a new volley once no fruit is in flight.
 * GameContext moves the fruit and calls back sliced or missed, which update score and misses and
 * may end the round. Subclasses change the volley in throwFruit, react to points in scored, and
 * set bombs, gravity and help in their constructors, before onStart hands gravity to the context.
 * Once over is set, later slices and misses are ignored and no volley is thrown, while fruit
 * already in flight still moves.
 */
package com.briteria.fruitsd;

import com.briteria.game.IGameAdapter;
import com.briteria.game.view.GLPerspective;

/** The round every mode plays: a point a fruit, misses up to lives (none if 0), a bomb ends it. */
public abstract class AbstractGameAdapter extends IGameAdapter {

	/**
	 * Centre of the pause button; a touch that ends within 32 units of it on both axes pauses the
	 * game.
	 */
	static final float PAUSE_X = 360;
	static final float PAUSE_Y = 200;

	protected final GameContext context;
	private final int endMessage;
	private final int lives;
	protected boolean bombs = true;
	protected float gravity = GameContext.GRAVITY;
	/** The help picture shown until the round's first slice, or null. */
	protected String help = null;
	protected int score = 0;
	protected int misses = 0;
	private int highScore = 0;
	private boolean over = false;

	public AbstractGameAdapter(GameContext context, int id, int endMessage, int lives) {
		super(id);
		this.context = context;
		this.endMessage = endMessage;
		this.lives = lives;
	}

	public int getScore() {
		return score;
	}

	public int getHighScore() {
		return highScore;
	}

	public void setHighScore(int highScore) {
		this.highScore = highScore;
	}

	@Override
	public void onStart() {
		// A restart clears the previous round's counters before the context clears its fruit and
		// binds this round with its own gravity.
		score = 0;
		misses = 0;
		over = false;
		context.start(this, gravity);
	}

	@Override
	public void onStop() {
		context.touchLayer.disableNewTouch = true;
	}

	@Override
	public void touched(float x, float y, int phase) {
		// Only the end of a touch (phase 1) counts, so a swipe that passes over the button does
		// not pause.
		if (phase == 1 && Math.abs(x - PAUSE_X) < 32 && Math.abs(y - PAUSE_Y) < 32) {
			context.handler.sendEmptyMessage(GameActivity.GAMING_PAUSE);
		}
	}

	@Override
	public void updateModel(GameContext context) {
		if (context.fruits.isEmpty() && !over) {
			throwFruit();
		}
		context.update();
	}

	protected void throwFruit() {
		// Throws one to three bodies, each just below the screen at x in -300..299. Its horizontal
		// speed points back to the centre, e.g. x = -240 gives vx = 3, and it rises at 14 to 17
		// units a frame. When bombs is on, each body is a bomb one time in six.
		for (int n = 1 + context.random.nextInt(3); n > 0; n--) {
			float x = context.random.nextInt(600) - 300;
			int kind = bombs && context.random.nextInt(6) == 0 ? GameContext.BOMB : context.random.nextInt(GameContext.BOMB);
			context.throwFruit(x, -GameConstant.screenHeight / 2 - 20, -x / 80, 14 + context.random.nextInt(4), kind);
		}
	}

	void sliced(boolean bomb) {
		if (over) {
			return;
		}
		// A bomb ends the round at once, whatever the score.
		if (bomb) {
			context.handler.sendEmptyMessage(42);
			end();
		} else {
			score++;
			scored();
		}
	}

	protected void scored() {
	}

	void missed() {
		// lives == 0 means there is no miss limit, and misses are then not even counted.
		if (over || lives == 0) {
			return;
		}
		context.handler.sendEmptyMessage(40);
		// With lives 3 the third miss ends the round.
		if (++misses >= lives) {
			end();
		}
	}

	protected void end() {
		over = true;
		context.touchLayer.disableNewTouch = true;
		context.handler.sendEmptyMessage(endMessage);
	}

	@Override
	public void onDrawFrame(GLPerspective perspective) {
		context.draw(perspective);
		perspective.drawNumber("score", score, -330, 200);
		perspective.drawNumber("best", highScore, -330, 160);
		for (int i = 0; i < misses; i++) {
			perspective.drawTexture("miss", 180 + i * 40, 200);
		}
		perspective.drawTexture("pause", PAUSE_X, PAUSE_Y);
		if (help != null && score == 0) {
			perspective.drawTexture(help, 0, 0);
		}
	}
}
