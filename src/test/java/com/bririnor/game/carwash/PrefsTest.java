/*
 * Checks Prefs on its own: the counters it hands out, coin sums, the unlock flags and how
 * unlock-all covers them, and rating that is recorded only when a network counts as on. Play's
 * setup gives it freshly initialised Prefs and online shadow networks.
 */
package com.bririnor.game.carwash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class PrefsTest extends Play {

	@Test
	public void countersHandOutNewNumbersAndAlternate() {
		// The file-name counter starts at 0 and rises by one on each call.
		assertEquals(0, Prefs.getFileName());
		assertEquals(1, Prefs.getFileName());
		assertEquals(2, Prefs.getFileName());
		// This flag alternates on each call, starting with false.
		assertFalse(Prefs.ShowChartboost());
		assertTrue(Prefs.ShowChartboost());
		assertFalse(Prefs.ShowChartboost());
		Prefs.setCoins(500);
		// setCoins adds to the stored total: 500 plus -200 gives 300.
		Prefs.setCoins(-200);
		assertEquals(300, Prefs.getCoins());
	}

	@Test
	public void unlockAllOpensEveryCarAboveTheFirstAndEveryCategory() {
		Settings.carNo = 3;
		// The single-vehicle unlock stores the car in Settings.carNo, here 3, and no other car.
		Prefs.setUnlockParticularVehicle();
		assertTrue(Prefs.getUnlockParticularVehicle(3));
		assertFalse(Prefs.getUnlockParticularVehicle(2));
		assertFalse(Prefs.getunlockAllEyes());
		Prefs.setunlockAllEyes();
		assertTrue(Prefs.getunlockAllEyes());
		assertFalse(Prefs.getunlockAllTools());

		Prefs.setunlockAll();
		Settings.carNo = 1;
		assertTrue(Prefs.getUnlockParticularVehicle(2));
		assertTrue(Prefs.getUnlockParticularVehicle(4));
		// Unlock-all covers cars above the first whatever carNo is, and every category, but car 1
		// still reads false.
		assertFalse(Prefs.getUnlockParticularVehicle(1));
		assertTrue(Prefs.getunlockAllTools());
		assertTrue(Prefs.getunlockAllThemes());
	}

	@Test
	public void ratingIsRecordedOnlyOnline() {
		// The shadow networks count as online until the test changes them.
		assertTrue(Prefs.isInternetOn());
		online(false);
		assertFalse(Prefs.isInternetOn());
		Prefs.setRating();
		// While offline, setRating stores nothing.
		assertFalse(Prefs.getRating());
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A Wi-Fi-only device has no mobile network at all.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
		Prefs.setRating();
		// A Wi-Fi network that is still connecting counts as on, so the rating is stored.
		assertTrue(Prefs.getRating());
	}
}
