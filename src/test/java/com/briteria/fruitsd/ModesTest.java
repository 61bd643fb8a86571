/*
 * Each of the four modes is driven through the inherited helpers. launch reaches the cover,
 * startMode picks a mode by its start-menu y, throwAt and swipeAcross stage one fruit and cut it,
 * and frames advances play while current() reports the adapter id shown. After a round ends, bests
 * are read back through PrefferHelper. Two tests then seed a stored value and relaunch to check
 * which adapter class the same start button now gives.
 */
package com.briteria.fruitsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.briteria.game.PrefferHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

/** The blade and the four modes. */
public class ModesTest extends GameTestCase {

	@Test
	public void swipeAcrossAThrownFruitScoresItInClassic() throws Exception {
		launch();
		startMode(120);
		assertEquals(81, current());
		// The round's own first throw is checked after one frame, before throwAt clears the list
		// so the test's fruit is the only one in flight.
		frames(1);
		assertTrue(activity.gamecontext.fruits.get(0).vy > 0);
		GameContext.Fruit fruit = throwAt(0, 0, 0, 0);
		swipeAcross(0, 0);
		assertTrue(fruit.sliced);
		assertEquals(1, game().getScore());
		assertTrue(shadowOf(pool(activity.gamecontext.sound)).wasResourcePlayed(R.raw.slice));
	}

	@Test
	public void thirdMissEndsClassicAndStoresTheBest() {
		launch();
		startMode(120);
		slice(0);
		slice(0);
		// Each fruit thrown at y -400 and left for one frame counts as a miss. current() stays 81
		// after the first two misses and turns 84 on the third, and the stored best equals the two
		// earlier slices.
		for (int miss = 1; miss <= 3; miss++) {
			throwAt(0, -400, 0, 0);
			frames(1);
			assertEquals(miss < 3 ? 81 : 84, current());
		}
		assertEquals(2, PrefferHelper.getPreffer(activity, "class_highscore", 0));
	}

	@Test
	public void shortMovesSliceNothingUntilTheyAddUpToEightUnits() {
		launch();
		startMode(120);
		GameContext.Fruit fruit = throwAt(0, 0, 0, 0);
		// The first move spans 6 units (-3 to 3) and cuts nothing. The next adds 6 more, 12 in
		// all, past the eight units, and only then is the fruit sliced.
		touch(MotionEvent.ACTION_DOWN, -3, 0);
		touch(MotionEvent.ACTION_MOVE, 3, 0);
		assertFalse(fruit.sliced);
		touch(MotionEvent.ACTION_MOVE, 9, 0);
		assertTrue(fruit.sliced);
	}

	@Test
	public void swipeSoundsFollowSpeedAndSharpTurns() throws Exception {
		launch();
		startMode(120);
		ShadowSoundPool sounds = shadowOf(pool(activity.gamecontext.sound));
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		// A fast 30-unit move plays the swipe sound. The moves out to 200 keep the same direction
		// and play no turn sound, but reversing back to 100 plays turn_long.
		touch(MotionEvent.ACTION_MOVE, 30, -3);
		assertTrue(sounds.wasResourcePlayed(R.raw.swipe));
		touch(MotionEvent.ACTION_MOVE, 60, 0);
		touch(MotionEvent.ACTION_MOVE, 200, 0);
		assertFalse(sounds.wasResourcePlayed(R.raw.turn) || sounds.wasResourcePlayed(R.raw.turn_long));
		touch(MotionEvent.ACTION_MOVE, 100, 0);
		assertTrue(sounds.wasResourcePlayed(R.raw.turn_long));
	}

	@Test
	public void zenEndsWhenItsTimeIsUsedButNotWhilePaused() {
		launch();
		startMode(40);
		slice(0);
		assertEquals(1, game().getScore());
		tap(AbstractGameAdapter.PAUSE_X, AbstractGameAdapter.PAUSE_Y);
		frames(100);
		click(R.id.pauseview_resume);
		// The 100 frames spent paused are not counted. After resume, ZenGameAdapter.SECONDS * 30 -
		// 1 frames keep id 82 and one more ends the round.
		frames(ZenGameAdapter.SECONDS * 30 - 1);
		assertEquals(82, current());
		frames(1);
		assertEquals(84, current());
		assertEquals(1, PrefferHelper.getPreffer(activity, "zen_highscore", 0));
	}

	@Test
	public void taskStagesAdvanceAndABombStoresTheStageReached() {
		launch();
		startMode(-40);
		// With no stored stage, the task button opens TaskHelperAdapter. After task_maxstage is
		// seeded to 10 and the game relaunched, it opens a plain TaskGameAdapter.
		TaskGameAdapter task = (TaskGameAdapter) activity.currentAdapter;
		assertTrue(task instanceof TaskHelperAdapter);
		for (int i = 0; i < 4; i++) {
			slice(0);
		}
		// Four slices leave stage 0 and the fifth moves to stage 1. The bomb then ends the round
		// and stores 2, one above the stage index.
		assertEquals(0, task.getStage());
		slice(0);
		assertEquals(1, task.getStage());
		slice(GameContext.BOMB);
		assertEquals(84, current());
		assertEquals(2, PrefferHelper.getPreffer(activity, "task_maxstage", 0));
		PrefferHelper.putPreffer(activity, "task_maxstage", 10);
		launch();
		startMode(-40);
		assertEquals(TaskGameAdapter.class, activity.currentAdapter.getClass());
	}

	@Test
	public void pipelineEndsWhenAFruitGetsThrough() {
		launch();
		startMode(-120);
		assertTrue(activity.currentAdapter instanceof PipelineHelperAdapter);
		slice(0);
		assertEquals(1, game().getScore());
		// A fruit at x 470 moving right by 20 gets through within one frame, which ends the
		// pipeline round.
		throwAt(470, 0, 20, 0);
		frames(1);
		assertEquals(84, current());
		assertEquals(1, PrefferHelper.getPreffer(activity, "pipeline_highscore", 0));
		PrefferHelper.putPreffer(activity, "pipeline_highscore", 100);
		launch();
		startMode(-120);
		assertEquals(PipelineGameAdapter.class, activity.currentAdapter.getClass());
	}
}
