/*
 * Shows the loading picture and, on each model update, asks the callback whether GL loading is
 * done. When it is, the adapter hands over to next through finishLoading, once for each init.
 */
package com.briteria.fruitsd.adapter;

import android.content.res.Resources;

import com.briteria.fruitsd.GameContext;
import com.briteria.game.view.GLPerspective;

import javax.microedition.khronos.opengles.GL10;

public class LoadingAdapter extends AdapterWrapper {

	private final AdapterCallBack callback;
	private boolean loading = false;

	public LoadingAdapter(AdapterCallBack callback) {
		super(78);
		this.callback = callback;
	}

	public void onGLCreate(GL10 gl, Resources res) {
		init();
	}

	@Override
	public void init() {
		loading = true;
	}

	@Override
	public void updateModel(GameContext context) {
		// loading is cleared first, so finishLoading runs once even if more updates reach this
		// adapter.
		if (loading && callback.loadingGL()) {
			loading = false;
			callback.finishLoading(this, getNext());
		}
	}

	@Override
	public void onDrawFrame(GLPerspective perspective) {
		perspective.drawTexture("loading", 0, 0);
	}
}
