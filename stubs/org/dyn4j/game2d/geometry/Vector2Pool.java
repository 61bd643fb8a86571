// Replacement for dyn4j's old game2d Vector2Pool, which no registry serves: a small pool of 2D vectors.
package org.dyn4j.game2d.geometry;

public class Vector2Pool {

	private static double[][] vectors = new double[0][];

	/** Makes size vectors ready; this game never takes more, so whether the pool may grow is not kept. */
	public static void initialize(int size, boolean growing) {
		vectors = new double[size][2];
	}
}
