// Stand-in for the Flurry analytics agent: it only writes to the log and sends nothing.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	private FlurryAgent() {
	}

	/**
	 * Context and key are ignored here; Flurry starts a session with them.
	 */
	public static void onStartSession(Context context, String apiKey) {
		Log.d(TAG, "onStartSession");
	}

	public static void onEndSession(Context context) {
		Log.d(TAG, "onEndSession");
	}

	public static void setUseHttps(boolean useHttps) {
		Log.d(TAG, "setUseHttps(" + useHttps + ")");
	}

	public static void onPageView() {
		Log.d(TAG, "onPageView");
	}

	public static void logEvent(String eventId) {
		Log.d(TAG, "logEvent(" + eventId + ")");
	}

	public static void logEvent(String eventId, boolean timed) {
		Log.d(TAG, "logEvent(" + eventId + ", " + timed + ")");
	}
}
