/*
 * Holds the world shared by every round: the bodies in flight and the blade trail. Touch input,
 * model updates and drawing all reach this state, so each of them takes this object's lock. start
 * clears the world and binds a round, and throwFruit adds bodies. update moves them and reports
 * whole fruit that leave the screen as misses. addTouchPoint tests each swipe segment against
 * every body and reports slices, and draw renders halves, whole fruit and the trail. sound must be
 * set before the first slice.
 */
package com.briteria.fruitsd;

import android.os.Handler;

import com.briteria.fruitsd.model3d.GLModels;
import com.briteria.game.SoundManager;
import com.briteria.game.geometry3d.Cache3d;
import com.briteria.game.view.GLPerspective;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/** The flying fruit and bombs of every mode and the blade trail; the round in play hears of slices and misses. */
public class GameContext {

	/**
	 * A body's kind indexes this array to find its texture. BOMB is the last index, so
	 * nextInt(BOMB) picks only real fruit.
	 */
	static final String[] KINDS = { "apple", "orange", "lime", "bomb" };
	static final int BOMB = 3;
	static final int SLICE_SOUND = 1;
	static final int BOMB_SOUND = 2;
	static final float GRAVITY = 0.35f;
	static final float RADIUS = 40;

	/** The blade trail: the swipe's last points, the oldest dropped once the blade rests. */
	public static class TouchLayer {
		public boolean disableNewTouch = true;
		/**
		 * Up to 8 points with x and y interleaved; add drops the oldest once all 8 are in use.
		 */
		final float[] points = new float[16];
		final FloatBuffer buffer = Cache3d.buffer(points);
		int count = 0;
		/**
		 * Frames since the last added point. After three such frames, update drops one point every
		 * frame, so a resting blade's trail shrinks away.
		 */
		int rest = 0;

		void add(float x, float y) {
			if (count == points.length / 2) {
				drop();
			}
			points[count * 2] = x;
			points[count * 2 + 1] = y;
			count++;
			rest = 0;
		}

		void drop() {
			// Shifts every pair one slot left. The last pair keeps its old values, but the reduced
			// count no longer covers it.
			System.arraycopy(points, 2, points, 0, points.length - 2);
			count--;
		}
	}

	static class Fruit {
		/**
		 * cut is the blade angle in degrees at the slice. split is how far each half has drifted
		 * from the centre along the cut's normal, growing by 2 a frame.
		 */
		float x, y, vx, vy, spin, cut, split;
		int kind;
		boolean sliced;
	}

	public final GameActivity activity;
	public final Handler handler;
	final GLModels models;
	final ArrayList<Fruit> fruits = new ArrayList<Fruit>();
	final Random random = new Random();
	public SoundManager sound;
	public TouchLayer touchLayer = new TouchLayer();
	AbstractGameAdapter game;
	float gravity = GRAVITY;

	public GameContext(GameActivity activity, Handler handler, GLModels models, GLTextures textures) {
		this.activity = activity;
		this.handler = handler;
		this.models = models;
	}

	synchronized void start(AbstractGameAdapter round, float roundGravity) {
		release();
		game = round;
		gravity = roundGravity;
		touchLayer.disableNewTouch = false;
	}

	synchronized void throwFruit(float x, float y, float vx, float vy, int kind) {
		Fruit fruit = new Fruit();
		fruit.x = x;
		fruit.y = y;
		fruit.vx = vx;
		fruit.vy = vy;
		fruit.kind = kind;
		fruits.add(fruit);
	}

	/** An unsliced fruit that leaves the screen is a miss. */
	synchronized void update() {
		for (Iterator<Fruit> it = fruits.iterator(); it.hasNext();) {
			Fruit fruit = it.next();
			fruit.x += fruit.vx;
			fruit.y += fruit.vy;
			// Sliced halves always fall at GRAVITY, even in a round whose gravity is 0, so cut
			// fruit still leaves the screen.
			fruit.vy -= fruit.sliced ? GRAVITY : gravity;
			fruit.spin += 3;
			fruit.split += fruit.sliced ? 2 : 0;
			// A body is gone only when more than two radii below the bottom or past either side.
			// Nothing bounds the top, so a thrown fruit that rises off-screen comes back down.
			if (fruit.y < -GameConstant.screenHeight / 2 - 2 * RADIUS
					|| Math.abs(fruit.x) > GameConstant.screenWidth / 2 + 2 * RADIUS) {
				it.remove();
				// Bombs and sliced fruit leave silently; only a whole fruit counts as a miss.
				if (!fruit.sliced && fruit.kind != BOMB) {
					game.missed();
				}
			}
		}
		if (touchLayer.count > 0 && ++touchLayer.rest > 3) {
			touchLayer.drop();
		}
	}

	/** Slices what the segment from (x - dx, y - dy) to (x, y) crosses. */
	public synchronized void addTouchPoint(float x, float y, float distance, float dx, float dy, float degrees, float radians) {
		if (touchLayer.disableNewTouch) {
			return;
		}
		touchLayer.add(x, y);
		for (Fruit fruit : fruits) {
			// t projects the fruit centre onto the segment and is clamped to 0..1, so (cx, cy)
			// runs from the centre to the segment's nearest point. E.g. a segment from (0, 0) to
			// (100, 0) and a fruit at (50, 30) give t = 0.5 and an offset of (0, -30), 30 <
			// RADIUS, so the fruit is sliced. distance must be the segment's nonzero length.
			float t = Math.max(0, Math.min(1, ((fruit.x - x + dx) * dx + (fruit.y - y + dy) * dy) / (distance * distance)));
			float cx = x - dx * (1 - t) - fruit.x;
			float cy = y - dy * (1 - t) - fruit.y;
			// The sliced flag makes each body count once, even when later segments cross it again.
			if (!fruit.sliced && cx * cx + cy * cy < RADIUS * RADIUS) {
				fruit.sliced = true;
				fruit.cut = degrees;
				sound.playEffect(fruit.kind == BOMB ? BOMB_SOUND : SLICE_SOUND);
				game.sliced(fruit.kind == BOMB);
			}
		}
	}

	/** A sliced fruit is two halves drifting apart across its cut. */
	synchronized void draw(GLPerspective perspective) {
		for (Fruit fruit : fruits) {
			String name = KINDS[fruit.kind];
			if (fruit.sliced) {
				// The halves move apart along the normal of the cut, split units each way.
				double normal = Math.toRadians(fruit.cut + 90);
				float ox = (float) Math.cos(normal) * fruit.split;
				float oy = (float) Math.sin(normal) * fruit.split;
				// Each half is drawn at half height and turned to the cut angle.
				perspective.drawModel(models, name, fruit.x + ox, fruit.y + oy, fruit.cut, RADIUS, RADIUS / 2);
				perspective.drawModel(models, name, fruit.x - ox, fruit.y - oy, fruit.cut, RADIUS, RADIUS / 2);
			} else {
				perspective.drawModel(models, name, fruit.x, fruit.y, fruit.spin, RADIUS, RADIUS);
			}
		}
		// All 16 floats are copied into the direct buffer each frame, but only count points are
		// drawn.
		touchLayer.buffer.put(touchLayer.points).position(0);
		perspective.drawTrail(touchLayer.buffer, touchLayer.count);
	}

	public synchronized void release() {
		fruits.clear();
		touchLayer.count = 0;
	}
}
