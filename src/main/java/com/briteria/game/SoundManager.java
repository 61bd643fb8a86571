/*
 * Loads the music track and each effect into a SoundPool at construction and plays them by id;
 * when built disabled it loads nothing and plays nothing. Loading runs in the background, so start
 * may come before the track is ready. play then returns 0, and onLoadComplete starts the music
 * once the track is in, if start was called and stop was not.
 */
package com.briteria.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/** Music and effects (pairs of an id and a raw resource) on one SoundPool; a disabled one plays nothing. */
public class SoundManager implements SoundPool.OnLoadCompleteListener {

	protected final boolean enabled;
	private SoundPool pool;
	private final SparseIntArray samples = new SparseIntArray();
	private int music;
	private int musicStream;
	private boolean musicWanted;

	public SoundManager(Context context, boolean enabled, int musicResource, int[] effects) {
		this.enabled = enabled;
		if (enabled) {
			// At most 4 streams play at once.
			pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
			pool.setOnLoadCompleteListener(this);
			music = pool.load(context, musicResource, 1);
			for (int i = 0; i < effects.length; i += 2) {
				samples.put(effects[i], pool.load(context, effects[i + 1], 1));
			}
		}
	}

	public void start() {
		musicWanted = true;
		if (pool != null && musicStream == 0) {
			// Loops forever (-1) at priority 1, above effects at 0.
			musicStream = pool.play(music, 1, 1, 1, -1, 1);
		}
	}

	public void stop() {
		musicWanted = false;
		if (musicStream != 0) {
			pool.stop(musicStream);
			musicStream = 0;
		}
	}

	public void endBackground() {
		stop();
	}

	public void playEffect(int id) {
		// SparseIntArray gives 0 for an unknown id, and SoundPool never uses 0 as a loaded sample
		// id, so 0 means there is no such effect.
		if (pool != null && samples.get(id) != 0) {
			pool.play(samples.get(id), 1, 1, 0, 0, 1);
		}
	}

	public void release() {
		stop();
		if (pool != null) {
			pool.release();
			pool = null;
		}
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sample, int status) {
		// Loads of effects also arrive here and are ignored.
		if (sample == music && musicWanted) {
			start();
		}
	}
}
