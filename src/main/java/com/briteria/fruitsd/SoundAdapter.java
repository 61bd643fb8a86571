/*
 * Binds the game's music and effect resources to SoundManager and keeps a single shared instance
 * of it.
 */
package com.briteria.fruitsd;

import android.content.Context;

import com.briteria.game.SoundManager;

/** One shared instance, made anew only when sound is switched on or off. */
public class SoundAdapter extends SoundManager {

	private static SoundAdapter instance = null;

	private SoundAdapter(Context context, boolean enabled) {
		// Pairs of effect id and raw resource. The slice and bomb ids are the ones GameContext
		// plays.
		super(context, enabled, R.raw.music, new int[] { GameContext.SLICE_SOUND, R.raw.slice,
				GameContext.BOMB_SOUND, R.raw.bomb, 7, R.raw.swipe, 8, R.raw.swipe_long, 9, R.raw.turn,
				10, R.raw.turn_long, 16, R.raw.miss });
	}

	public static synchronized SoundManager getInstance(Context context, boolean enabled) {
		if (instance == null || instance.enabled != enabled) {
			releaseInstance();
			// The application context is used so the long-lived instance does not reference a
			// single activity.
			instance = new SoundAdapter(context.getApplicationContext(), enabled);
		}
		return instance;
	}

	public static synchronized void releaseInstance() {
		if (instance != null) {
			instance.release();
			instance = null;
		}
	}
}
