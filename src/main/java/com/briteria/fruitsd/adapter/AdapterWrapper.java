package com.briteria.fruitsd.adapter;

import com.briteria.game.IGameAdapter;

/** A screen that wraps another one: the one to show next, or the one it stands over. */
public abstract class AdapterWrapper extends IGameAdapter {

	public interface AdapterCallBack {
		/** Loads the next few textures; true once all are loaded. */
		boolean loadingGL();

		void finishLoading(IGameAdapter current, IGameAdapter next);
	}

	private IGameAdapter next = null;

	public AdapterWrapper(int id) {
		super(id);
	}

	public IGameAdapter getNext() {
		return next;
	}

	public void setNext(IGameAdapter next) {
		this.next = next;
	}

	/** Readies the wrapper for a new turn. */
	public abstract void init();
}
