// Stand-in for Google Play in-app billing: there is no billing service here, nothing is
// charged, sent or stored, and every purchase is answered as not paid. Only a test may
// switch the answers to paid, through setPaidForTest.
package com.sysabex.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IabHelper {
	private static final String TAG = "IabHelper";

	// Unpaid by default; a new process always starts unpaid.
	private static volatile boolean paidForTest = false;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	/**
	 * TEST ONLY. Makes purchase flows and consumption answer paid (true) or unpaid (false).
	 * Nothing in src/main may call this.
	 */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		// Answers before returning, unlike Google's billing sample helper, which answers only
		// after binding the billing service.
		listener.onIabSetupFinished(new IabResult(0, "Setup successful"));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, String extraData) {
		final IabResult result;
		final Purchase purchase;
		if (paidForTest) {
			result = new IabResult(0, "Success");
			purchase = new Purchase(sku, extraData);
		} else {
			Log.d(TAG, "launchPurchaseFlow(" + sku + "): no billing service here");
			result = new IabResult(1, "Purchase not completed: no billing service here");
			purchase = null;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onIabPurchaseFinished(result, purchase);
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		final IabResult result = paidForTest
				? new IabResult(0, "Successful consume")
				: new IabResult(1, "Consume not completed: no billing service here");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onConsumeFinished(purchase, result);
			}
		});
	}

	/**
	 * Always false, so no activity result is taken as a purchase; the sample helper returns true
	 * for its own request code.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
