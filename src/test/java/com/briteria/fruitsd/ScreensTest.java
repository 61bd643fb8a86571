/*
 * Option buttons, menu navigation, game over and pause are exercised here. The tests click views,
 * tap the GL surface or press back, then read current(), view visibility, stored preferences and
 * Robolectric shadows of the sound pool, vibrator and drawables. sendMessage with a number
 * triggers a sound or a vibration directly. One test swaps coverMenu for a subclass so it can
 * count onStart calls.
 */
package com.briteria.fruitsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import com.briteria.fruitsd.menu.CoverMenu;
import com.briteria.game.PrefferHelper;

import org.junit.Test;

/** The options, the menus, game over and pause. */
public class ScreensTest extends GameTestCase {

	@Test
	public void soundButtonFlipsItsPreferenceImageAndTheEffects() throws Exception {
		launch();
		ImageView music = activity.findViewById(R.id.music_bt);
		click(R.id.music_bt);
		assertFalse(PrefferHelper.getPreffer(activity, "sound", true));
		assertEquals(R.drawable.music_close, shadowOf(music.getDrawable()).getCreatedFromResId());
		// With sound off the manager's pool field is null. After sound is turned back on,
		// sendMessage(40) plays the miss sound through a working pool.
		assertNull(pool(activity.getGamecontext().sound));
		click(R.id.music_bt);
		assertEquals(R.drawable.music_open, shadowOf(music.getDrawable()).getCreatedFromResId());
		activity.sendMessage(40);
		idle();
		assertTrue(shadowOf(pool(activity.getGamecontext().sound)).wasResourcePlayed(R.raw.miss));
	}

	@Test
	public void bombVibratesOnlyWithShakeOn() {
		launch();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		click(R.id.shake_bt);
		assertFalse(PrefferHelper.getPreffer(activity, "Shake", true));
		ImageView shake = activity.findViewById(R.id.shake_bt);
		assertEquals(R.drawable.shake_close, shadowOf(shake.getDrawable()).getCreatedFromResId());
		// sendMessage(42) takes the vibration path. With Shake off nothing vibrates; with it back
		// on the vibrator runs for 580 ms.
		activity.sendMessage(42);
		idle();
		assertFalse(shadowOf(vibrator).isVibrating());
		click(R.id.shake_bt);
		activity.sendMessage(42);
		idle();
		assertEquals(580, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void coverLeadsToTheStartMenuBackReturnsAndExitFinishes() {
		launch();
		// Back on the cover stays on the cover. Tapping y 40 opens the start menu, back returns to
		// the cover, and tapping y -40 finishes the activity.
		back();
		assertEquals(80, current());
		tap(0, 40);
		assertEquals(85, current());
		back();
		assertEquals(80, current());
		tap(0, -40);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gameOverShowsTheScoreRetriesTheSameModeAndBackGoesToTheCover() {
		launch();
		// The seeded best of 5 is above this round's score of 1, so game over keeps 5. Tapping y
		// -60 there retries classic with the score reset to 0.
		PrefferHelper.putPreffer(activity, "class_highscore", 5);
		startMode(120);
		slice(0);
		slice(GameContext.BOMB);
		assertEquals(84, current());
		assertEquals(1, activity.gameoverMenu.getScore());
		assertEquals(5, PrefferHelper.getPreffer(activity, "class_highscore", 0));
		tap(0, -60);
		assertEquals(81, current());
		assertEquals(0, game().getScore());
		slice(GameContext.BOMB);
		back();
		assertEquals(80, current());
	}

	@Test
	public void pauseFreezesTheGameAndResumeGoesOn() {
		launch();
		startMode(120);
		slice(0);
		GameContext.Fruit fruit = throwAt(0, 100, 1, 0);
		// The fruit has vx 1. Five paused frames leave x at 0, and one frame after resume moves it
		// to 1.
		tap(AbstractGameAdapter.PAUSE_X, AbstractGameAdapter.PAUSE_Y);
		assertEquals(77, current());
		frames(5);
		assertEquals(0, fruit.x, 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.pauseview).getVisibility());
		// While paused the surface only redraws on request, not continuously.
		assertEquals(GLSurfaceView.RENDERMODE_WHEN_DIRTY, activity._glSurfaceView.getRenderMode());
		click(R.id.pauseview_resume);
		assertEquals(81, current());
		assertEquals(1, game().getScore());
		assertEquals(View.GONE, activity.findViewById(R.id.pauseview).getVisibility());
		frames(1);
		assertEquals(1, fruit.x, 0);
	}

	@Test
	public void pauseRetryRestartsTheRoundAndMenuGoesToTheCover() {
		launch();
		startMode(120);
		slice(0);
		back();
		assertEquals(77, current());
		click(R.id.pauseview_retry);
		assertEquals(81, current());
		assertEquals(0, game().getScore());
		// Back during the retried round pauses it again, so the pause view's menu button can be
		// clicked.
		back();
		// Replacing coverMenu first lets the test prove the cover's onStart runs exactly once when
		// menu is pressed.
		final int[] coverStarts = { 0 };
		activity.coverMenu = new CoverMenu(activity.gamecontext, activity, 80) {
			@Override
			public void onStart() {
				coverStarts[0]++;
			}
		};
		click(R.id.pauseview_menu);
		assertEquals(80, current());
		assertEquals(1, coverStarts[0]);
	}

	@Test
	public void leavingTheAppDuringAGameShowsThePauseOnReturn() {
		launch();
		startMode(120);
		// Pausing and resuming the activity mid-round lands on id 77 with the pause view shown.
		controller.pause().resume();
		idle();
		assertEquals(77, current());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.pauseview).getVisibility());
	}
}
