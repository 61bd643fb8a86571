/*
 * Startup is covered here: the loading screen before the cover, the crash report offered on the
 * next launch, and the banner, which is hidden during a game and shown on menus.
 */
package com.briteria.fruitsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Loading and the cover (also the README's start command), the crash report and the banner. */
public class StartTest extends GameTestCase {

	@Test
	public void loadingScreenLoadsTexturesThenShowsTheCover() {
		// The activity is built by hand rather than through launch() so the frames can be counted:
		// one frame gives the loading screen, and eleven more reach the cover.
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		activity.onSurfaceCreated(GL, null);
		activity.onSurfaceChanged(GL, 800, 480);
		frames(1);
		assertEquals(78, current());
		frames(11);
		assertEquals(80, current());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.option_view).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());
		System.out.println("GameActivity: loading screen (78), then the cover (80) with options and banner");
	}

	@Test
	public void crashIsOfferedAsAReportOnceOnTheNextStart() {
		// Clearing the default handler lets setup install the activity's own, which the test then
		// calls with a made-up exception.
		Thread.setDefaultUncaughtExceptionHandler(null);
		Robolectric.buildActivity(GameActivity.class).setup();
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

		// The next launch starts an activity whose EXTRA_INTENT is an ACTION_SEND carrying the
		// exception message. A third launch starts nothing, so the report is offered only once.
		GameActivity next = Robolectric.buildActivity(GameActivity.class).setup().get();
		Intent report = shadowOf(next).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, report.getAction());
		assertEquals("Fruit Slice Bug Report", report.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(report.getStringExtra(Intent.EXTRA_TEXT).contains("boom"));
		assertNull(shadowOf(Robolectric.buildActivity(GameActivity.class).setup().get()).getNextStartedActivity());
	}

	@Test
	public void bannerHidesDuringAGameAndShowsOnMenus() {
		launch();
		startMode(120);
		assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());
		// The bomb ends the round, which brings the banner back.
		slice(GameContext.BOMB);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.banner).getVisibility());
	}
}
