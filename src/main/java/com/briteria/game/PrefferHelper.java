/*
 * Reads and writes boolean and int values in one private preferences file named game. Each getter
 * returns the given value when the key is missing.
 */
package com.briteria.game;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefferHelper {

	private static SharedPreferences preffer(Context context) {
		return context.getSharedPreferences("game", Context.MODE_PRIVATE);
	}

	public static boolean getPreffer(Context context, String key, boolean value) {
		return preffer(context).getBoolean(key, value);
	}

	public static int getPreffer(Context context, String key, int value) {
		return preffer(context).getInt(key, value);
	}

	public static void putPreffer(Context context, String key, boolean value) {
		// apply updates memory at once and writes to disk in the background, so a later get sees
		// the value right away.
		preffer(context).edit().putBoolean(key, value).apply();
	}

	public static void putPreffer(Context context, String key, int value) {
		preffer(context).edit().putInt(key, value).apply();
	}
}
