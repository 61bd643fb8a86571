/*
 * Shared screen settings: a fixed 800 x 480 design space and the scale from it to the real display
 * width.
 */
package com.briteria.game;

public class GameSettings {

	public static int screenWidth = 800;
	public static int screenHeight = 480;
	public static int screenRealHeight = 480;
	public static float scale = 1;

	public static void onChange(int width, int height) {
		scale = (float) width / screenWidth;
	}
}
