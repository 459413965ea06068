// Stand-in for Facebook sign-in: it shows no dialog and contacts nothing; authorize
// simply reports success to its listener on the main looper.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
	}

	public void authorize(Activity activity, String[] permissions, int activityCode,
			final DialogListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(new Bundle());
			}
		});
	}

	/**
	 * Does nothing, unlike the SDK, which completes a pending sign-in from the activity's result.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}
}
