/*
 * Base for the game's activity. It routes handler messages to handleMessage on the main thread and
 * sets up a full-screen landscape window, recording the display's real size. It also paces a loop
 * to one frame per FRAME_TIME.
 */
package com.briteria.game;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public abstract class AbstractGameActivity extends Activity {

	/**
	 * Milliseconds per frame, about 30 frames a second.
	 */
	public static final long FRAME_TIME = 33;
	private long lastFrame = 0;

	/**
	 * Bound to the main looper, so messages sent from any thread are handled on the UI thread.
	 */
	protected Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			return AbstractGameActivity.this.handleMessage(msg);
		}
	});

	protected abstract boolean handleMessage(Message msg);

	public abstract void changeAdapter(IGameAdapter adapter);

	public void sendMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	protected void initScreenLandscape() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		GameSettings.screenRealHeight = metrics.heightPixels;
		// Scale from the 800-unit design width to the display's real pixel width; e.g. 1600 pixels
		// gives 2.
		GameSettings.scale = (float) metrics.widthPixels / GameSettings.screenWidth;
	}

	/** Sleeps out what is left of FRAME_TIME since the last frame. */
	protected void sleepFixedTime() {
		// If 20 ms passed since the last frame, this sleeps 13; a frame that took 33 ms or more
		// does not sleep. lastFrame is taken after the sleep, so the next frame is timed from
		// here.
		long wait = FRAME_TIME - (SystemClock.uptimeMillis() - lastFrame);
		if (wait > 0) {
			SystemClock.sleep(wait);
		}
		lastFrame = SystemClock.uptimeMillis();
	}
}
