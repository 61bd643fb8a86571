/*
 * Turns an ImageView into an on/off toggle. Each click flips the state, shows the matching image
 * and tells the listener the new state.
 */
package com.briteria.game;

import android.view.View;
import android.widget.ImageView;

public class StatusButton implements View.OnClickListener {

	public interface StatusButtonListener {
		void onChange(View view, boolean state);
	}

	private final ImageView view;
	private final int onImage;
	private final int offImage;
	private final StatusButtonListener listener;
	private boolean status;

	public StatusButton(View view, int onImage, int offImage, StatusButtonListener listener) {
		// The view must be an ImageView, or this cast throws ClassCastException.
		this.view = (ImageView) view;
		this.onImage = onImage;
		this.offImage = offImage;
		this.listener = listener;
		view.setOnClickListener(this);
	}

	/**
	 * Sets the state without telling the listener, so callers can show the starting state
	 * silently.
	 */
	public void setStatus(boolean status) {
		this.status = status;
		view.setImageResource(status ? onImage : offImage);
	}

	@Override
	public void onClick(View v) {
		setStatus(!status);
		listener.onChange(v, status);
	}
}
