// Stand-in for the Chartboost ad SDK: it only writes to the log and shows no ad.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public final class Chartboost {
	private static final String TAG = "Chartboost";

	private Chartboost() {
	}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.d(TAG, "startWithAppId");
	}

	public static void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	public static void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	/**
	 * Nothing is fetched or kept for the location, unlike Chartboost, which downloads an
	 * interstitial in advance.
	 */
	public static void cacheInterstitial(String location) {
		Log.d(TAG, "cacheInterstitial(" + location + ")");
	}

	public static void showInterstitial(String location) {
		Log.d(TAG, "showInterstitial(" + location + "): no ad here");
	}
}
