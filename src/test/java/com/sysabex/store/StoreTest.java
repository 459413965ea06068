package com.sysabex.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;

import com.bririnor.game.carwash.Play;
import com.bririnor.game.carwash.Prefs;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class StoreTest extends Play {

	private StoreActivity store() {
		StoreActivity a = launch(StoreActivity.class);
		play(0.1);
		return a;
	}

	/** Opens the store and closes its rate offer with Not now. */
	private StoreActivity storeWithoutOffer() {
		StoreActivity a = store();
		tapOn(a, a.storeScene.NotNowButton);
		assertFalse(a.storeScene.bgGray.hasParent());
		return a;
	}

	private static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
	}

	/** A quick upward drag on a row: small moves with real time between them, as a finger. */
	static void fling(StoreActivity a, AnimatedSprite pRow) throws InterruptedException {
		float[] c = centre(pRow);
		touch(a, MotionEvent.ACTION_DOWN, c[0], c[1]);
		for (int i = 1; i <= 10; i++) {
			Thread.sleep(10);
			touch(a, MotionEvent.ACTION_MOVE, c[0], c[1] - 25 * i);
			play(1 / 60.0);
		}
		touch(a, MotionEvent.ACTION_UP, c[0], c[1] - 250);
	}

	private static int purchasesStarted() {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StoreActivity.TAG)) {
			n += item.msg.contains("Error purchasing") ? 1 : 0;
		}
		return n;
	}

	@Test
	public void coinStoreShowsBalanceBuysScrollsAndStartsUnlockAll() throws InterruptedException {
		Prefs.InitializePrefs(RuntimeEnvironment.getApplication());
		Prefs.setCoins(1000);
		StoreActivity a = storeWithoutOffer();
		StoreScene s = a.storeScene;
		assertEquals("1000", s.coinsText.getText().toString());

		tapOn(a, s.lips);
		assertEquals(400, Prefs.getCoins());
		assertEquals("400", s.coinsText.getText().toString());
		assertEquals(2, s.lips.getCurrentTileIndex());
		assertTrue(Prefs.getunlockAllLips());

		tapOn(a, s.UnlockAll);
		assertFalse(a.doNotLaunchAsyncTask);
		assertEquals(1, purchasesStarted());
		assertFalse(Prefs.getunlockAll());

		float top = s.lips.getParent().getY();
		fling(a, s.lips);
		float released = s.lips.getParent().getY();
		assertTrue(released < top);
		play(1);
		assertTrue(s.lips.getParent().getY() < released - 50);
		assertEquals(400, Prefs.getCoins());

		// Too few coins for the eyes, now on screen.
		assertTrue(centre(s.eyes)[1] < 900);
		tapOn(a, s.eyes);
		assertEquals(400, Prefs.getCoins());
		assertEquals(0, s.eyes.getCurrentTileIndex());
		assertEquals("You dont have enough Coins to Purchase these Items. Get More Coins.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unlockAllStoredShowsEveryItemOwned() {
		Prefs.InitializePrefs(RuntimeEnvironment.getApplication());
		Prefs.setunlockAll();
		StoreScene s = storeWithoutOffer().storeScene;
		for (AnimatedSprite row : new AnimatedSprite[] { s.UnlockAll, s.lips, s.eyes, s.files, s.glasses, s.hairs, s.gowns, s.masks, s.pants, s.shirts, s.shoes, s.skintones, s.stockings, s.tools, s.beard }) {
			assertEquals(2, row.getCurrentTileIndex());
		}
		assertFalse(s.getTouchAreas().contains(s.UnlockAll));
	}

	@Test
	public void rateOfferGivesCoinsOnceWhenOnline() {
		StoreActivity a = store();
		StoreScene s = a.storeScene;
		assertTrue(s.bgGray.hasParent());
		tapOn(a, s.OkButton);
		assertEquals(500, Prefs.getCoins());
		assertTrue(Prefs.getRating());
		assertEquals("market://details?id=com.bririnor.game.carwash", nextStarted(a).getDataString());
		assertEquals("500", s.coinsText.getText().toString());
		assertFalse(s.bgGray.hasParent());
		assertTrue(s.getTouchAreas().contains(s.GetMore));

		// Taken: the next store shows no offer.
		assertFalse(store().storeScene.bgGray.hasParent());
	}

	@Test
	public void rateOfferOfflineOrTakenGivesNothing() {
		offline();
		StoreActivity a = store();
		tapOn(a, a.storeScene.OkButton);
		assertEquals(0, Prefs.getCoins());
		assertEquals("No Internet Connection Available.", ShadowToast.getTextOfLatestToast());

		a = store();
		// Rated since the offer showed.
		RuntimeEnvironment.getApplication().getSharedPreferences("R.values.prefs", Context.MODE_PRIVATE).edit().putBoolean("Rating", true).commit();
		tapOn(a, a.storeScene.OkButton);
		assertEquals(0, Prefs.getCoins());
		assertEquals("Offer already availed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void getMoreOffersStartPurchasesAndTheFacebookOfferPaysOnce() throws InterruptedException {
		StoreActivity a = storeWithoutOffer();
		// The bottom edge of Get More, below the rows.
		tap(a, 410, 947);
		inAppScene m = a.moreScene;
		assertSame(m, scene(a));

		tapOn(a, m.Offer1);
		play(0.1);
		assertFalse(a.doNotLaunchAsyncTask);
		tapOn(a, m.Offer2);
		play(0.1);
		assertEquals(2, purchasesStarted());
		assertEquals(0, Prefs.getCoins());

		fling(a, m.Offer3);
		play(1);
		fling(a, m.Offer5);
		play(1);
		assertEquals(-820, m.facebook.getParent().getY(), 0.01);
		tapOn(a, m.facebook);
		assertEquals(100, Prefs.getCoins());
		assertEquals("https://www.facebook.com/examplestudio", nextStarted(a).getDataString());
		tapOn(a, m.facebook);
		assertEquals(100, Prefs.getCoins());
		assertEquals("Offer Already Availed.", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(a));
	}
}
