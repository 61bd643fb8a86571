/*
 * Textures whose art is already sized for the 800-unit view, so they are drawn at scale 1.
 */
package com.briteria.fruitsd;

import android.content.res.Resources;

public class GLTextures800 extends GLTextures {

	public GLTextures800(Resources res, String assetFolder, int capacity) {
		super(res, assetFolder, capacity);
		scale = 1;
	}
}
