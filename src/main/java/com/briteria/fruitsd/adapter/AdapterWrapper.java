/*
 * Base for adapters that wrap another one, held as next; subclasses reset their own state in init.
 */
package com.briteria.fruitsd.adapter;

import com.briteria.game.IGameAdapter;

public abstract class AdapterWrapper extends IGameAdapter {

	/**
	 * As LoadingAdapter uses it, loadingGL is polled until it returns true, and finishLoading is
	 * then called with the current and next adapters.
	 */
	public interface AdapterCallBack {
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

	public abstract void init();
}
