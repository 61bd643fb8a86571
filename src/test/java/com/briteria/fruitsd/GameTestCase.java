package com.briteria.fruitsd;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.briteria.game.SoundManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts GameActivity as Android does and drives it: Robolectric has no OpenGL, so GL draws nothing. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					return null;
				}
			});

	ActivityController<GameActivity> controller;
	GameActivity activity;

	/** Starts the activity, hands it a surface and draws frames until the loading screen is done. */
	GameActivity launch() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		activity.onSurfaceCreated(GL, null);
		activity.onSurfaceChanged(GL, 800, 480);
		frames(12);
		return activity;
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			activity.onDrawFrame(GL);
			idle();
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	int current() {
		return activity.currentAdapter.id;
	}

	AbstractGameAdapter game() {
		return (AbstractGameAdapter) activity.currentAdapter;
	}

	/** A touch in the game's frame: centred on 0, y up. */
	void touch(int action, float x, float y) {
		activity._glSurfaceView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 400 + x, 240 - y, 0));
		idle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** From the cover: play, then the start menu's button at y (120 classic, 40 zen, -40 task, -120 pipeline). */
	void startMode(float y) {
		tap(0, 40);
		tap(0, y);
	}

	/** Throws one fruit (or bomb) at (x, y) as the only thing in flight. */
	GameContext.Fruit throwAt(float x, float y, float vx, int kind) {
		activity.gamecontext.fruits.clear();
		activity.gamecontext.throwFruit(x, y, vx, 0, kind);
		return activity.gamecontext.fruits.get(0);
	}

	/** A swipe straight across (x, y). */
	void swipeAcross(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x - 100, y);
		touch(MotionEvent.ACTION_MOVE, x + 100, y);
		touch(MotionEvent.ACTION_UP, x + 100, y);
	}

	void slice(int kind) {
		throwAt(0, 0, 0, kind);
		swipeAcross(0, 0);
	}

	static SoundPool pool(SoundManager sound) throws Exception {
		Field field = SoundManager.class.getDeclaredField("pool");
		field.setAccessible(true);
		return (SoundPool) field.get(sound);
	}
}
