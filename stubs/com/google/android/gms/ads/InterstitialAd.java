// Stand-in for the Google Mobile Ads interstitial: an ad never loads and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private static final String TAG = "InterstitialAd";

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		Log.d(TAG, "loadAd: no ad here");
	}

	/**
	 * Always false, whereas the SDK's ad turns true once an ad has loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
		Log.d(TAG, "show: no ad here");
	}
}
