/*
 * Plays the decoration screen and the final screen reached from it. Stickers stay under a cover
 * until a paid decoration unlock or unlock-all; the unpaid and forced-paid store paths are checked
 * both at once and on a fresh launch. Sticker picks set Settings.tagno, stickers are paged with
 * arrows and dragged with the finger, and the final screen repeats the car, the rims and the
 * sticker at the same spot. The final-screen buttons are checked by the files, toasts and intents
 * they leave behind.
 */
package com.bririnor.game.carwash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.MotionEvent;

import com.sysabex.inapp.IabHelper;

import java.io.File;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DecorationTest extends Play {

	/**
	 * 2.1 seconds is past the loading scene, which is still shown right after launch.
	 */
	private DecorationActivity decoration() {
		DecorationActivity a = launch(DecorationActivity.class);
		play(2.1);
		return a;
	}

	/**
	 * The Next button is the only way to the final scene; the helper returns the scene that the
	 * tap built.
	 */
	private FinalScene finalScene(DecorationActivity a) {
		tapOn(a, a.myScene.nextSceneButton);
		return a.finalScene;
	}

	@Test
	public void lockedCarShowsWashedCarUnderCoverAndStoreStaysUnpaid() {
		Settings.carcolor = 2;
		Settings.rimNo = 5;
		DecorationActivity a = launch(DecorationActivity.class);
		assertSame(a.loadingScene, scene(a));
		play(2.1);
		DecorationScene s = a.myScene;
		assertSame(s, scene(a));
		assertEquals("gfx/repair/1/vehicle/2.png", s.carSprite.getTextureRegion().getSourcePath());
		assertEquals("gfx/washscene/rims/rim5.png", s.leftRim.getTextureRegion().getSourcePath());
		// Ten stars are shown, the same count as on the wash and final scenes.
		assertEquals(10, s.starList.size());
		assertTrue(s.decorationLockBg.hasParent() && s.decorationLockBg.isVisible());
		tapOn(a, s.mick);
		// 6 is the sticker the scene shows at start; the tap under the cover does not change it,
		// and it takes mick out of the touch areas.
		assertEquals(6, Settings.tagno);
		assertFalse(s.getTouchAreas().contains(s.mick));

		tapOn(a, s.lockForStore);
		assertTrue(s.storeBg.isVisible());
		tapOn(a, s.unlockAllCar);
		// Both purchases fail without the paid flag, so the cover stays and Prefs stores nothing.
		tapOn(a, s.unLockDecotationScene);
		assertTrue(s.decorationLockBg.isVisible());
		assertFalse(Prefs.getunlockAll());
		assertFalse(Prefs.getIsDecorationSceneUnlock());
		tapOn(a, s.storeCrossButton);
		assertFalse(s.storeBg.isVisible());
		// Closing the store brings back the lock as a touch area, so the store can be opened
		// again.
		assertTrue(s.getTouchAreas().contains(s.lockForStore));
	}

	@Test
	public void paidDecorationUnlockOpensStickersAtOnceAndOnLaterVisits() {
		IabHelper.setPaidForTest(true);
		DecorationActivity a = decoration();
		DecorationScene s = a.myScene;
		tapOn(a, s.lockForStore);
		tapOn(a, s.unLockDecotationScene);
		assertFalse(s.decorationLockBg.isVisible());
		tapOn(a, s.storeCrossButton);
		// Over the car, above the sticker.
		tap(a, 491, 260);
		assertFalse(s.storeBg.isVisible());
		tapOn(a, s.rabbit);
		// The rabbit sticker is number 5.
		assertEquals(5, Settings.tagno);

		s = decoration().myScene;
		// On a later visit the cover is never attached at all, whereas on the live scene it was
		// only hidden.
		assertFalse(s.decorationLockBg.hasParent());
		assertTrue(s.getTouchAreas().contains(s.rabbit));
	}

	@Test
	public void paidUnlockAllOnThisScreenOpensStickers() {
		IabHelper.setPaidForTest(true);
		DecorationActivity a = decoration();
		DecorationScene s = a.myScene;
		tapOn(a, s.lockForStore);
		tapOn(a, s.unlockAllCar);
		assertTrue(Prefs.getunlockAll());
		assertFalse(s.decorationLockBg.isVisible());
		tapOn(a, s.art);
		// The art sticker is number 2; unlock-all opens the stickers in the same way as the
		// decoration unlock.
		assertEquals(2, Settings.tagno);
	}

	@Test
	public void stickerPagesPickAndDrag() {
		Prefs.setunlockAll();
		DecorationActivity a = decoration();
		DecorationScene s = a.myScene;
		assertFalse(s.decorationLockBg.hasParent());
		tapOn(a, s.mick);
		// Once unlocked, mick is sticker 1, and the sticker in use shows that sticker's image.
		assertEquals(1, Settings.tagno);
		assertEquals("gfx/decorationscene/mick1.png", s.changeSprite.getTextureRegion().getSourcePath());
		tapOn(a, s.rightArrow);
		// The right arrow pages the stickers: egg is on the second page and mick is hidden there.
		assertTrue(s.egg.isVisible());
		assertFalse(s.mick.isVisible());
		tapOn(a, s.egg);
		assertEquals(9, Settings.tagno);
		assertEquals("gfx/decorationscene/egg1.png", s.changeSprite.getTextureRegion().getSourcePath());
		tapOn(a, s.leftArrow);
		assertTrue(s.mick.isVisible());
		assertFalse(s.egg.isVisible());
		tapOn(a, s.flower);
		// The flower sticker is number 4.
		assertEquals(4, Settings.tagno);

		touch(a, MotionEvent.ACTION_DOWN, 464, 348);
		for (int i = 1; i <= 10; i++) {
			// Ten moves of 13.6 by 5 carry the finger from 464,348 to 600,398.
			touch(a, MotionEvent.ACTION_MOVE, 464 + 13.6f * i, 348 + 5 * i);
		}
		touch(a, MotionEvent.ACTION_UP, 600, 398);
		// The sticker's corner ends 58 by 48.5 above and left of the finger (600 - 542, 398 -
		// 349.5), the same offset as in the next test's drag to 300,200.
		assertEquals(542, s.changeSprite.getX(), 0.5);
		assertEquals(349.5, s.changeSprite.getY(), 0.5);
	}

	@Test
	public void nextShowsFinalScreenWithCarStickerRimsAndBalloons() {
		Prefs.setunlockAll();
		Settings.rimNo = 7;
		DecorationActivity a = decoration();
		tapOn(a, a.myScene.rabbit);
		// Eight moves to 300,200 leave the sticker's corner at 242,151.5, the position the final
		// scene is expected to copy.
		drag(a, 464, 348, 300, 200, 8);
		FinalScene f = finalScene(a);
		assertSame(f, scene(a));
		// The final scene stops the music.
		assertFalse(a.bgMusic.isPlaying());
		assertEquals("gfx/decorationscene/5.png", f.tag.getTextureRegion().getSourcePath());
		assertEquals(242, f.tag.getX(), 0.5);
		assertEquals(151.5, f.tag.getY(), 0.5);
		assertEquals("gfx/washscene/rims/rim7.png", f.rightRim.getTextureRegion().getSourcePath());
		assertEquals(10, f.starList.size());
		float y = f.ballonSprite.getY();
		play(0.5);
		// After half a second the balloon has risen, since a lower y is higher on screen.
		assertTrue(f.ballonSprite.getY() < y);
		assertTrue(f.Strips.getY() > -208);
	}

	@Test
	public void finalScreenButtons() {
		// A mounted external storage lets the camera and share buttons write their images.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File shot = new File("/mnt/sdcard/TempCarWash/CarWash0.png");
		File posted = new File("/mnt/sdcard/TempCarWash/CarWash1.png");
		// Old files are deleted, so isFile below proves that this run wrote them.
		shot.delete();
		posted.delete();
		Prefs.setunlockAll();
		DecorationActivity a = decoration();
		FinalScene f = finalScene(a);
		// No sticker was tapped: the final screen shows the one the decoration screen showed.
		assertEquals("gfx/decorationscene/6.png", f.tag.getTextureRegion().getSourcePath());
		Sprite balloon = f.ballonSprite1;
		float[] c = centre(balloon);
		touch(a, MotionEvent.ACTION_DOWN, c[0], c[1]);
		// A balloon hides while the finger is down on it and shows again on the lift.
		assertFalse(balloon.isVisible());
		touch(a, MotionEvent.ACTION_UP, c[0], c[1]);
		assertTrue(balloon.isVisible());

		tapOn(a, f.rateusSprite);
		assertEquals("market://details?id=com.bririnor.game.carwash", nextStarted(a).getDataString());
		// Rating is recorded because the network counts as online by default.
		assertTrue(Prefs.getRating());

		tapOn(a, f.cameraSprite);
		assertTrue(shot.isFile());
		// The toast is posted to run later, so some game time must pass before it shows.
		play(0.05);
		assertEquals("Wallpaper has been set.", ShadowToast.getTextOfLatestToast());
		assertTrue(f.cameraSprite.isVisible());

		tapOn(a, f.facebookSprite);
		// The share button saves the next numbered image (getFileName has already handed out 0),
		// keeps its path in PathName, and then fails to post.
		assertEquals(posted.getPath(), a.PathName);
		assertTrue(posted.isFile());
		assertEquals("Unable to post at this time.", ShadowToast.getTextOfLatestToast());

		tapOn(a, f.newCarButton);
		assertEquals(CarSelectionActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		tapOn(a, f.homeButton);
		assertEquals(MainManuActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		// Going home sets comingFromGamePlay, which makes the main menu offer the rating dialog.
		assertTrue(Settings.comingFromGamePlay);
		assertTrue(a.isFinishing());
	}

	@Test
	public void backKeyExitDialogGoesToMainMenuOrStays() {
		exitDialogLeadsToMainMenu(decoration());
	}
}
