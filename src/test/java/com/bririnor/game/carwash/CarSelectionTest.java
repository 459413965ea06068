/*
 * Plays the car selection screen through the Play helpers: the blinking loading screen, picking a
 * car, the store that a lock opens, and purchases that are either unpaid or forced paid with
 * IabHelper.setPaidForTest. Colour choices are traced on into the repair scene, and the back key
 * is checked through the shared exit-dialog helper. Unlocks are checked on the live scene and
 * again after a fresh launch, because Prefs keeps what it stored while Play's setup resets only
 * Settings.
 */
package com.bririnor.game.carwash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sysabex.inapp.IabHelper;

import java.util.Collections;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class CarSelectionTest extends Play {

	/**
	 * 4.1 seconds is past the loading screen, which the first test shows is still up at 1 second
	 * and gone by 4.1 seconds.
	 */
	private CarSelectionActivity carSelection() {
		CarSelectionActivity a = launch(CarSelectionActivity.class);
		play(4.1);
		return a;
	}

	@Test
	public void loadingScreenBlinksThenCarSelectionWithMusic() {
		CarSelectionActivity a = launch(CarSelectionActivity.class);
		play(1);
		assertSame(a.loadingScene, scene(a));
		// The two lights alternate, so at any moment exactly one of them is visible.
		assertNotEquals(a.light.isVisible(), a.light1.isVisible());
		assertFalse(a.bgMusic.isPlaying());
		play(3.1);
		assertSame(a.carSelectionScene, scene(a));
		assertTrue(a.bgMusic.isPlaying());
	}

	@Test
	public void redCarOpensColourSelection() {
		CarSelectionActivity a = carSelection();
		tapOn(a, a.carSelectionScene.redCar);
		assertSame(a.colorSelectionScene, scene(a));
		assertEquals(1, Settings.carNo);
	}

	@Test
	public void lockOpensStoreWhoseCrossClosesIt() {
		CarSelectionActivity a = carSelection();
		CarSelectionScene s = a.carSelectionScene;
		assertTrue(s.lockSprite1.isVisible());
		tapOn(a, s.lockSprite1);
		assertTrue(s.storeBg.isVisible());
		// While the store is open, its buttons are the touch areas and the cars are not, so a tap
		// meant for the store cannot pick a car.
		assertTrue(s.getTouchAreas().contains(s.unlockAllCar));
		assertTrue(s.getTouchAreas().contains(s.unLockDecotationScene));
		assertTrue(s.getTouchAreas().contains(s.unlockFoxy));
		assertFalse(s.getTouchAreas().contains(s.redCar));
		tapOn(a, s.storeCrossButton);
		assertFalse(s.storeBg.isVisible());
		assertFalse(s.getTouchAreas().contains(s.unlockAllCar));
		tapOn(a, s.redCar);
		assertSame(a.colorSelectionScene, scene(a));
	}

	@Test
	public void unpaidPurchaseUnlocksNothing() {
		CarSelectionActivity a = carSelection();
		CarSelectionScene s = a.carSelectionScene;
		tapOn(a, s.lockSprite1);
		tapOn(a, s.unlockAllCar);
		// Without the paid flag the purchase fails: it is logged once under the activity's TAG,
		// and nothing is stored.
		assertEquals(1, logged(CarSelectionActivity.TAG, "Error purchasing"));
		assertFalse(Prefs.getunlockAll());
		assertTrue(s.lockSprite1.isVisible());
		tapOn(a, s.unlockFoxy);
		tapOn(a, s.unLockDecotationScene);
		assertFalse(Prefs.getUnlockParticularVehicle(2));
		assertFalse(Prefs.getIsDecorationSceneUnlock());
	}

	@Test
	public void paidUnlockAllOpensEveryCarAlsoOnTheNextVisit() {
		// The flag is static; Play's @After clears it, so it cannot carry into the next test.
		IabHelper.setPaidForTest(true);
		CarSelectionActivity a = carSelection();
		CarSelectionScene s = a.carSelectionScene;
		tapOn(a, s.lockSprite3);
		tapOn(a, s.unlockAllCar);
		assertTrue(Prefs.getunlockAll());
		assertFalse(s.storeBg.isVisible());
		for (Sprite lock : new Sprite[] { s.lockSprite1, s.lockSprite2, s.lockSprite3 }) {
			assertFalse(lock.isVisible());
			assertFalse(s.getTouchAreas().contains(lock));
		}
		for (Sprite car : new Sprite[] { s.greenCar, s.blueCar, s.yellowCar }) {
			// Each unlocked car must be registered exactly once. A frequency of 2 would mean the
			// unlock added a car that was already a touch area.
			assertEquals(1, Collections.frequency(s.getTouchAreas(), car));
		}
		tapOn(a, s.yellowCar);
		// The yellow car behind the third lock is car number 4.
		assertEquals(4, Settings.carNo);
		assertSame(a.colorSelectionScene, scene(a));

		// After playing the red car, the next visit keeps every car open.
		Settings.carNo = 1;
		// unlockAll opens every car above the first whatever carNo is, so resetting carNo to 1
		// does not lock anything again.
		s = carSelection().carSelectionScene;
		assertFalse(s.lockSprite1.isVisible());
		assertFalse(s.lockSprite2.isVisible());
		assertFalse(s.lockSprite3.isVisible());
		assertTrue(s.getTouchAreas().contains(s.greenCar));
	}

	@Test
	public void paidSingleCarOpensThatCarOnly() {
		IabHelper.setPaidForTest(true);
		CarSelectionActivity a = carSelection();
		CarSelectionScene s = a.carSelectionScene;
		tapOn(a, s.lockSprite2);
		// The single-car unlock uses the car whose lock opened the store: lock 2 sets carNo to 3,
		// and car 3 is the one stored as unlocked.
		tapOn(a, s.unlockFoxy);
		assertFalse(s.lockSprite2.isVisible());
		assertTrue(s.getTouchAreas().contains(s.blueCar));
		assertTrue(s.lockSprite1.isVisible());

		// The next visit, with car 3 the last picked, keeps cars 2 and 4 locked.
		s = carSelection().carSelectionScene;
		// Settings is static and reset only by Play's @Before, so carNo keeps the 3 that lock 2
		// set earlier in this test.
		assertEquals(3, Settings.carNo);
		assertFalse(s.lockSprite2.isVisible());
		assertTrue(s.lockSprite1.isVisible());
		assertTrue(s.lockSprite3.isVisible());
		assertFalse(Prefs.getunlockAll());
	}

	@Test
	public void paidDecorationIsStored() {
		IabHelper.setPaidForTest(true);
		CarSelectionActivity a = carSelection();
		tapOn(a, a.carSelectionScene.lockSprite1);
		tapOn(a, a.carSelectionScene.unLockDecotationScene);
		assertTrue(Prefs.getIsDecorationSceneUnlock());
		assertFalse(Prefs.getunlockAll());
		// The decoration unlock leaves the car locks as they were.
		assertTrue(a.carSelectionScene.lockSprite1.isVisible());
		// The paid purchase closed the store: the red car takes taps again, once each.
		assertEquals(1, Collections.frequency(a.carSelectionScene.getTouchAreas(), a.carSelectionScene.redCar));
		tapOn(a, a.carSelectionScene.redCar);
		assertSame(a.colorSelectionScene, scene(a));
	}

	@Test
	public void swatchesChangeTheCarColourKeptForRepair() {
		// The colour of the game before; the arrow without a swatch keeps the colour shown.
		Settings.carcolor = 4;
		CarSelectionActivity a = carSelection();
		tapOn(a, a.carSelectionScene.redCar);
		tapOn(a, a.colorSelectionScene.buttonSprite);
		// carcolor was 4 beforehand, yet the repair car is colour 1, because colour selection
		// starts from colour 1 and that is the colour it passes on.
		assertEquals("gfx/repair/1/vehicle/1.png", a.mRepairScene.carSprite.getTextureRegion().getSourcePath());

		a = carSelection();
		tapOn(a, a.carSelectionScene.redCar);
		ColorSelectionScene c = a.colorSelectionScene;
		assertEquals("gfx/1/cars/1.png", c.carSprite.getTextureRegion().getSourcePath());
		// Swatches are laid right to left: colour 3 is the third from the right.
		Sprite swatch3 = (Sprite) c.getTouchAreas().get(3);
		tapOn(a, swatch3);
		assertEquals(3, Settings.carcolor);
		assertEquals("gfx/1/cars/3.png", c.carSprite.getTextureRegion().getSourcePath());
		// A press on colour 5 that slides off and lifts elsewhere keeps colour 3.
		float[] swatch5 = centre((Sprite) c.getTouchAreas().get(5));
		// Four moves from the swatch's centre up to y 60, then a lift there; the swatch selects
		// only on a lift over it.
		drag(a, swatch5[0], swatch5[1], swatch5[0], 60, 4);
		assertEquals(3, Settings.carcolor);
		tapOn(a, c.buttonSprite);
		assertSame(a.mRepairScene, scene(a));
		// The repair car now uses colour 3, the last swatch that was actually chosen.
		assertEquals("gfx/repair/1/vehicle/3.png", a.mRepairScene.carSprite.getTextureRegion().getSourcePath());
	}

	@Test
	public void backKeyExitDialogGoesToMainMenuOrStays() {
		// The shared Play helper checks both buttons of the exit dialog on this screen.
		exitDialogLeadsToMainMenu(carSelection());
	}
}
