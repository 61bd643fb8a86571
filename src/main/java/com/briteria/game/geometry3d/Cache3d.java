/*
 * Makes direct, native-order float buffers for GL vertex arrays and holds the shared unit quad
 * that images are drawn with.
 */
package com.briteria.game.geometry3d;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** The buffers textured quads are drawn with: a unit square. */
public class Cache3d {

	public static FloatBuffer quadVertices;
	public static FloatBuffer quadTexture;

	public static void init() {
		if (quadVertices == null) {
			// Corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right. v
			// is flipped so the image's top row lands at the top.
			quadVertices = buffer(new float[] { -0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f });
			quadTexture = buffer(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
		}
	}

	public static FloatBuffer buffer(float[] values) {
		// 4 bytes per float, in a direct buffer in native order as GL vertex arrays need. The
		// position goes back to 0 so GL reads from the first value.
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}
}
