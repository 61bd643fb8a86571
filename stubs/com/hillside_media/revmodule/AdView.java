// Stand-in for the revmodule ad banner, which is not served here: a plain grey bar where the banner goes.
package com.hillside_media.revmodule;

import android.graphics.Color;
import android.view.View;

public class AdView extends View {

	public AdView(View root, String appId, String publisherId, String siteId) {
		super(root.getContext());
		setBackgroundColor(Color.GRAY);
		setMinimumWidth(320);
		setMinimumHeight(50);
	}

	public void stop() {
	}
}
