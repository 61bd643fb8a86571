// Stand-in for the Chartboost ad SDK, which is not served here: an ad service, so it shows nothing.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void showInterstitial(String location) {
	}
}
