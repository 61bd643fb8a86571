package com.briteria.fruitsd;

import android.content.res.Resources;

/** The 800 x 480 image set, drawn at scale 1. */
public class GLTextures800 extends GLTextures {

	public GLTextures800(Resources res, String assetFolder, int capacity) {
		super(res, assetFolder, capacity);
		scale = 1;
	}
}
