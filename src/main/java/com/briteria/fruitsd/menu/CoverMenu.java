/*
 * The title menu: play sends message 18 through the handler, while exit finishes the activity
 * directly.
 */
package com.briteria.fruitsd.menu;

import android.app.Activity;

import com.briteria.fruitsd.GameContext;

public class CoverMenu extends MenuAdapter {

	/**
	 * A negative marker for a button handled here instead of sent as a message.
	 */
	private static final int EXIT = -1;
	private final Activity activity;

	public CoverMenu(GameContext context, Activity activity, int id) {
		super(context, id, 40, new String[] { "play", "exit" }, new int[] { 18, EXIT });
		this.activity = activity;
	}

	@Override
	protected void press(int message) {
		if (message == EXIT) {
			activity.finish();
		} else {
			super.press(message);
		}
	}
}
