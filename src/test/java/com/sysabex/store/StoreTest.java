/*
 * Drives the store screens under Robolectric in a portrait 540x960 mdpi configuration, through
 * touch and time helpers inherited from Play. The tests then check coins and flags in Prefs, the
 * tile shown on each item row, toasts, logged errors and started intents. Each test launches a
 * fresh StoreActivity through store or storeWithoutOffer; the latter first dismisses the rate
 * dialog so that taps reach the rows beneath it. The billing helper answers unpaid unless a test
 * calls IabHelper.setPaidForTest, so in most tests a purchase tap only logs an error. The
 * assertions read tile 2 as owned and tile 0 as not owned.
 */
package com.sysabex.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.bririnor.game.carwash.Play;
import com.bririnor.game.carwash.Prefs;
import com.sysabex.inapp.IabHelper;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class StoreTest extends Play {

	/**
	 * Lets 0.1 s of play pass after launch so the scene has taken its first updates before any tap
	 * or assertion.
	 */
	private StoreActivity store() {
		StoreActivity a = launch(StoreActivity.class);
		play(0.1);
		return a;
	}

	/** Opens the store and closes its rate offer with Not now. */
	private StoreActivity storeWithoutOffer() {
		StoreActivity a = store();
		// A fresh launch shows the rate offer over a gray backdrop; both layers must be gone
		// before rows are tapped, which the two asserts check.
		tapOn(a, a.storeScene.NotNowButton);
		assertFalse(a.storeScene.bgGray.hasParent());
		assertFalse(a.storeScene.RateDialog.hasParent());
		return a;
	}

	/**
	 * A quick upward drag from the middle of the list: small moves with real time between them,
	 * as a finger; the list measures the speed on the wall clock.
	 */
	static void fling(StoreActivity a) throws InterruptedException {
		// Coordinates are in the 540x960 screen: the finger starts at x 270, the centre, and y
		// 700, then rises 25 per step for ten steps to 450, which is 250 in about 100 ms of wall
		// time.
		touch(a, MotionEvent.ACTION_DOWN, 270, 700);
		for (int i = 1; i <= 10; i++) {
			// Without the sleep, all moves would land at nearly the same wall-clock instant, and
			// the measured speed would not be a finger's.
			Thread.sleep(10);
			touch(a, MotionEvent.ACTION_MOVE, 270, 700 - 25 * i);
			play(1 / 60.0);
		}
		// The finger lifts at 450, where the last move ended, so the release adds no jump of its
		// own.
		touch(a, MotionEvent.ACTION_UP, 270, 450);
	}

	@Test
	public void coinStoreShowsBalanceBuysScrollsAndStartsUnlockAll() throws InterruptedException {
		Prefs.InitializePrefs(RuntimeEnvironment.getApplication());
		Prefs.setCoins(1000);
		StoreActivity a = storeWithoutOffer();
		StoreScene s = a.storeScene;
		assertEquals("1000", s.coinsText.getText().toString());

		// Lips cost 600, so 1000 leaves 400; the balance text and the row's tile change at once,
		// and buying lips also sets the unlockAllLips flag.
		tapOn(a, s.lips);
		assertEquals(400, Prefs.getCoins());
		assertEquals("400", s.coinsText.getText().toString());
		assertEquals(2, s.lips.getCurrentTileIndex());
		assertTrue(Prefs.getunlockAllLips());

		// The unpaid billing answer logs exactly one Error purchasing under StoreActivity.TAG and
		// leaves unlockAll unset.
		tapOn(a, s.UnlockAll);
		assertFalse(a.doNotLaunchAsyncTask);
		assertEquals(1, logged(StoreActivity.TAG, "Error purchasing"));
		assertFalse(Prefs.getunlockAll());

		// All rows share one parent whose y is the scroll offset; after the fling it is smaller,
		// and it keeps shrinking over the next second as the list glides on.
		float top = s.lips.getParent().getY();
		fling(a);
		float released = s.lips.getParent().getY();
		assertTrue(released < top);
		play(1);
		assertTrue(s.lips.getParent().getY() < released);
		// Drags that start over rows never buy anything: the balance is still 400.
		assertEquals(400, Prefs.getCoins());

		// Too few coins for the eyes, brought on screen above Get More.
		for (int i = 0; i < 20 && centre(s.eyes)[1] > 800; i++) {
			fling(a);
			play(1);
		}
		tapOn(a, s.eyes);
		assertEquals(400, Prefs.getCoins());
		assertEquals(0, s.eyes.getCurrentTileIndex());
		assertEquals("You dont have enough Coins to Purchase these Items. Get More Coins.", ShadowToast.getTextOfLatestToast());
		// Files cost 300, so the tap on them turns 400 into 100.
		for (int i = 0; i < 20 && centre(s.files)[1] > 800; i++) {
			fling(a);
			play(1);
		}
		tapOn(a, s.files);
		assertEquals(100, Prefs.getCoins());

		// Both rows bought show owned at the next launch.
		s = storeWithoutOffer().storeScene;
		assertEquals(2, s.lips.getCurrentTileIndex());
		assertEquals(2, s.files.getCurrentTileIndex());
		assertEquals(0, s.eyes.getCurrentTileIndex());
		assertEquals("100", s.coinsText.getText().toString());
	}

	@Test
	public void unlockAllStoredShowsEveryItemOwned() {
		Prefs.InitializePrefs(RuntimeEnvironment.getApplication());
		Prefs.setunlockAll();
		StoreScene s = storeWithoutOffer().storeScene;
		for (AnimatedSprite row : new AnimatedSprite[] { s.UnlockAll, s.lips, s.eyes, s.files, s.glasses, s.hairs, s.gowns, s.masks, s.pants, s.shirts, s.shoes, s.skintones, s.stockings, s.tools }) {
			assertEquals(2, row.getCurrentTileIndex());
		}
		assertFalse(s.getTouchAreas().contains(s.UnlockAll));
	}

	@Test
	public void rateOfferGivesCoinsOnceWhenOnline() {
		StoreActivity a = store();
		StoreScene s = a.storeScene;
		assertTrue(s.bgGray.hasParent());
		assertTrue(s.RateDialog.hasParent());
		tapOn(a, s.OkButton);
		assertEquals(500, Prefs.getCoins());
		assertTrue(Prefs.getRating());
		assertEquals("market://details?id=com.bririnor.game.carwash", nextStarted(a).getDataString());
		assertEquals("500", s.coinsText.getText().toString());
		assertFalse(s.bgGray.hasParent());
		assertFalse(s.RateDialog.hasParent());
		assertTrue(s.getTouchAreas().contains(s.GetMore));

		// Taken: the next store shows no offer.
		assertFalse(store().storeScene.bgGray.hasParent());
	}

	@Test
	public void rateOfferOfflineOrTakenGivesNothing() {
		// Offline, OK only shows a toast and credits nothing.
		online(false);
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
		Prefs.setCoins(700);
		StoreActivity a = storeWithoutOffer();
		// Get More lies over the rows, with the list at its top.
		tapOn(a, a.storeScene.GetMore);
		inAppScene m = a.moreScene;
		assertSame(m, scene(a));
		// 700 coins would cover the 600 lips price, yet the row stays 0, so the Get More tap
		// opened moreScene without buying the row beneath it.
		assertEquals(0, a.storeScene.lips.getCurrentTileIndex());

		// Each offer starts a billing flow whose unpaid answer is posted to the main looper;
		// play(0.1) lets each answer arrive, giving two logged errors and no coins.
		tapOn(a, m.Offer1);
		play(0.1);
		assertFalse(a.doNotLaunchAsyncTask);
		tapOn(a, m.Offer2);
		play(0.1);
		assertEquals(2, logged(StoreActivity.TAG, "Error purchasing"));
		assertEquals(700, Prefs.getCoins());

		// Flings until the facebook row's parent reaches -820, the list's lower bound on this
		// screen, which the assert then requires exactly.
		for (int i = 0; i < 20 && m.facebook.getParent().getY() > -820; i++) {
			fling(a);
			play(1);
		}
		assertEquals(-820, m.facebook.getParent().getY(), 0.01);
		// Offline, the offer only shows a toast; online it pays 100 once (700 to 800) and opens
		// the studio page; a third tap only shows a toast and starts nothing.
		online(false);
		tapOn(a, m.facebook);
		assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
		assertEquals(700, Prefs.getCoins());
		online(true);
		tapOn(a, m.facebook);
		assertEquals(800, Prefs.getCoins());
		assertEquals("https://www.facebook.com/examplestudio", nextStarted(a).getDataString());
		tapOn(a, m.facebook);
		assertEquals(800, Prefs.getCoins());
		assertEquals("Offer Already Availed.", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(a));
	}

	@Test
	public void eachItemHasItsPrice() {
		StoreScene s = storeWithoutOffer().storeScene;
		Object[][] prices = { { s.beard, 500 }, { s.eyes, 600 }, { s.files, 300 }, { s.glasses, 600 }, { s.gowns, 1000 }, { s.hairs, 500 }, { s.lips, 600 }, { s.masks, 600 }, { s.pants, 800 }, { s.shirts, 800 }, { s.shoes, 600 }, { s.skintones, 600 }, { s.stockings, 400 }, { s.tools, 800 } };
		for (Object[] item : prices) {
			AnimatedSprite row = (AnimatedSprite) item[0];
			int price = (Integer) item[1];
			// The assertions hold only if setCoins adds to the balance: for beard at 500, 0 + 499
			// gives 499, one short, so the tap is refused; then adding 1 gives 500, and the
			// purchase leaves 0.
			Prefs.setCoins(price - 1 - Prefs.getCoins());
			lift(row);
			assertEquals(0, row.getCurrentTileIndex());
			assertEquals(price - 1, Prefs.getCoins());
			Prefs.setCoins(1);
			lift(row);
			assertEquals(2, row.getCurrentTileIndex());
			assertEquals(0, Prefs.getCoins());
		}
	}

	/** A finger lifted on a row, wherever the list has scrolled it. */
	private static void lift(AnimatedSprite pRow) {
		// Calls the row's handler directly with only an UP event, so the row must buy on release
		// without a DOWN before it.
		pRow.onAreaTouched(new TouchEvent(0, 0, TouchEvent.ACTION_UP, null), 0, 0);
	}

	@Test
	public void listScrollsOnlyBetweenItsBounds() throws InterruptedException {
		StoreActivity a = storeWithoutOffer();
		StoreScene s = a.storeScene;
		// Dragging down 200 from UnlockAll pulls the list past its top; a second later it has
		// settled with the parent at 290, its top bound, and the release bought nothing.
		float[] c = centre(s.UnlockAll);
		touch(a, MotionEvent.ACTION_DOWN, c[0], c[1]);
		for (int i = 1; i <= 10; i++) {
			Thread.sleep(10);
			touch(a, MotionEvent.ACTION_MOVE, c[0], c[1] + 20 * i);
			play(1 / 60.0);
		}
		touch(a, MotionEvent.ACTION_UP, c[0], c[1] + 200);
		play(1);
		assertEquals(290, s.lips.getParent().getY(), 0.01);
		assertEquals(0, Prefs.getCoins());

		// Up to 40 flings reach the bottom bound -3810; the tools row then sits at scene y 370,
		// which is 3810 above its 4180 offset inside the list.
		for (int i = 0; i < 40 && s.tools.getParent().getY() > -3810; i++) {
			fling(a);
			play(1);
		}
		assertEquals(-3810, s.tools.getParent().getY(), 0.01);
		assertEquals(4180 - 3810, s.tools.convertLocalToSceneCoordinates(0, 0)[1], 0.01);
		assertFalse(a.doNotLaunchAsyncTask);
	}

	@Test
	public void paidAnswersUnlockAllOrCreditNothing() {
		IabHelper.setPaidForTest(true);
		StoreActivity a = storeWithoutOffer();
		StoreScene s = a.storeScene;
		tapOn(a, s.UnlockAll);
		assertTrue(Prefs.getunlockAll());
		// The open store shows it at once: every row owned, unlock-all no longer for sale.
		assertSame(s, scene(a));
		assertEquals(2, s.UnlockAll.getCurrentTileIndex());
		assertEquals(2, s.tools.getCurrentTileIndex());
		assertFalse(s.getTouchAreas().contains(s.UnlockAll));
		assertFalse(s.bgGray.hasParent());
		tapOn(a, s.GetMore);
		tapOn(a, a.moreScene.Offer4);
		assertEquals(0, Prefs.getCoins());
		assertFalse(a.doNotLaunchAsyncTask);
	}
}
