package com.briteria.game.utils;

public class MathUtil {

	/** The direction of (dx, dy) in radians, 0 to 2 pi. */
	public static double getDirection(double distance, double dx, double dy) {
		double angle = Math.acos(dx / distance);
		return dy < 0 ? 2 * Math.PI - angle : angle;
	}

	/** The angle from b to a in -pi..pi. */
	public static double getIntersectAngle(double a, double b) {
		double angle = a - b;
		if (angle > Math.PI) {
			angle -= 2 * Math.PI;
		} else if (angle < -Math.PI) {
			angle += 2 * Math.PI;
		}
		return angle;
	}
}
