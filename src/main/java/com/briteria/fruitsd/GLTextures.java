/*
 * Loads the PNG images of an asset folder as OpenGL textures, a few at a time, and finds them by
 * file name without extension. prepareLoading must run first: it lists the folder and gives each
 * file an index. Each load call then uploads the next n files and returns true once all are in,
 * and bind refuses any index not yet uploaded. reset makes the following loads upload every file
 * again.
 */
package com.briteria.fruitsd;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/** The images of an asset folder, found by name without ".png"; 480 x 320 art is drawn scaled up. */
public class GLTextures {

	/**
	 * Draw units per texture pixel; 800 / 480 stretches art made for a 480-wide screen to the
	 * 800-unit view.
	 */
	public float scale = 800f / 480;
	public final int[] width;
	public final int[] height;
	private final int[] ids;
	private final String[] files;
	private final HashMap<String, Integer> index = new HashMap<String, Integer>();
	private final AssetManager assets;
	private final String folder;
	private int count = 0;
	private int loaded = 0;

	public GLTextures(Resources res, String assetFolder, int capacity) {
		assets = res.getAssets();
		folder = assetFolder;
		width = new int[capacity];
		height = new int[capacity];
		ids = new int[capacity];
		files = new String[capacity];
	}

	public void prepareLoading() {
		try {
			// folder ends in a slash that AssetManager.list does not take, so it is cut off here.
			// The folder must hold at most capacity files, or the arrays overflow.
			for (String file : assets.list(folder.substring(0, folder.length() - 1))) {
				files[count] = file;
				index.put(file.substring(0, file.lastIndexOf('.')), count++);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean load(GL10 gl, int n) {
		for (; n > 0 && loaded < count; n--, loaded++) {
			try {
				InputStream in = assets.open(folder + files[loaded]);
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				width[loaded] = bitmap.getWidth();
				height[loaded] = bitmap.getHeight();
				// The generated GL id is stored at the same index as the file name, width and
				// height.
				gl.glGenTextures(1, ids, loaded);
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[loaded]);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
				bitmap.recycle();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return loaded == count;
	}

	public void reset() {
		loaded = 0;
	}

	/** The texture's index, or -1 while it is not loaded. */
	public int bind(GL10 gl, String name) {
		Integer i = index.get(name);
		if (i == null || i >= loaded) {
			return -1;
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[i]);
		return i;
	}
}
