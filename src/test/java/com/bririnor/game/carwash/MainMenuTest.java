/*
 * Plays the main menu: the loading screen and music start, the music toggle and its stored
 * setting, the play button that waits for the drive-in, the logo link, and the exit and rating
 * dialogs. Dialogs are child scenes of the menu scene, so they are checked through getChildScene
 * and hasParent. The last test measures the dialog buttons' layout in scene coordinates.
 */
package com.bririnor.game.carwash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

public class MainMenuTest extends Play {

	/**
	 * 2.1 seconds is past the loading scene, which is still shown at 1.5 seconds and gone by 2.5.
	 */
	private MainManuActivity menu() {
		MainManuActivity a = launch(MainManuActivity.class);
		play(2.1);
		return a;
	}

	@Test
	public void launchShowsLoadingThenMenuWithMusic() {
		MainManuActivity a = launch(MainManuActivity.class);
		assertSame(a.loadingScene, scene(a));
		play(1.5);
		assertSame(a.loadingScene, scene(a));
		assertFalse(a.bgMusic.isPlaying());
		play(1);
		assertSame(a.mainScene, scene(a));
		assertTrue(a.bgMusic.isPlaying());
	}

	@Test
	public void musicButtonTurnsMusicOffAndOnAndIsStored() {
		MainManuActivity a = menu();
		tapOn(a, a.mainScene.soundSprite);
		assertFalse(Prefs.getMusic());
		assertFalse(a.bgMusic.isPlaying());
		// Tile 1 of the sound button means off and tile 0 means on.
		assertEquals(1, a.mainScene.soundSprite.getCurrentTileIndex());
		tapOn(a, a.mainScene.soundSprite);
		assertTrue(Prefs.getMusic());
		assertTrue(a.bgMusic.isPlaying());
		assertEquals(0, a.mainScene.soundSprite.getCurrentTileIndex());
	}

	@Test
	public void musicStoredOffStaysOffAtALaterLaunchAndOnResume() {
		Prefs.setMusic(false);
		// A new process starts with the in-memory default, music on.
		Settings.MusicEnable = true;
		MainManuActivity a = launch(MainManuActivity.class);
		play(1);
		// Pausing and resuming during loading must not start the music that Prefs has stored as
		// off.
		controller.pause().resume();
		assertFalse(a.bgMusic.isPlaying());
		play(1.1);
		assertEquals(1, a.mainScene.soundSprite.getCurrentTileIndex());
		assertFalse(a.bgMusic.isPlaying());
		controller.pause().resume();
		assertFalse(a.bgMusic.isPlaying());

		// The later screens read the stored setting on resume as well, while still loading.
		Settings.MusicEnable = true;
		// The same stored setting is checked on the car selection and decoration screens, each
		// resumed while it is still loading.
		CarSelectionActivity c = launch(CarSelectionActivity.class);
		play(1);
		controller.pause().resume();
		assertFalse(c.bgMusic.isPlaying());
		Settings.MusicEnable = true;
		DecorationActivity d = launch(DecorationActivity.class);
		play(1);
		controller.pause().resume();
		assertFalse(d.bgMusic.isPlaying());
	}

	@Test
	public void playButtonTakesTapsAfterTheDriveInAndOpensCarSelection() {
		MainManuActivity a = menu();
		tapOn(a, a.mainScene.playBtnSprite);
		// Taps before the drive-in finishes start nothing; 3.1 more seconds lets it end.
		assertNull(nextStarted(a));
		play(3.1);
		tapOn(a, a.mainScene.playBtnSprite);
		Intent i = nextStarted(a);
		assertEquals(CarSelectionActivity.class.getName(), i.getComponent().getClassName());
		assertTrue(a.isFinishing());
		// Leaving the menu finishes it and stops its music.
		assertFalse(a.bgMusic.isPlaying());
	}

	@Test
	public void developerLogoOpensTheStorePage() {
		MainManuActivity a = menu();
		tapOn(a, a.mainScene.logoSprite);
		Intent i = nextStarted(a);
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertTrue(i.getDataString().startsWith("https://play.google.com/store/apps/developer"));
	}

	@Test
	public void backKeyShowsExitDialog() {
		MainManuActivity a = menu();
		back(a);
		// The back key puts the exit dialog on top of the menu scene as its child scene.
		assertSame(a.exitDialog, scene(a).getChildScene());
		tapOn(a, a.exitDialog.negativeButton);
		assertFalse(a.exitDialog.hasParent());
		assertFalse(a.isFinishing());

		back(a);
		tapOn(a, a.exitDialog.positiveButton);
		// The positive button, Exit, finishes the activity.
		assertTrue(a.isFinishing());
	}

	@Test
	public void exitDialogRateOpensMarketRecordsRatingAndCloses() {
		MainManuActivity a = menu();
		back(a);
		// The neutral button is Rate: it opens the market page, records the rating and closes the
		// app.
		tapOn(a, a.exitDialog.neutralButton);
		assertEquals("market://details?id=com.bririnor.game.carwash", nextStarted(a).getDataString());
		assertTrue(Prefs.getRating());
		assertTrue(a.isFinishing());
	}

	@Test
	public void ratingDialogShowsOnComingBackFromPlayUntilRated() {
		Settings.comingFromGamePlay = true;
		MainManuActivity a = menu();
		assertSame(a.ratingDialog, scene(a).getChildScene());
		// The neutral button here means later: it closes the dialog without storing a rating, so
		// the dialog comes back on the next visit.
		tapOn(a, a.ratingDialog.neutralButton);
		assertFalse(a.ratingDialog.hasParent());
		assertFalse(Prefs.getRating());

		a = menu();
		assertSame(a.ratingDialog, scene(a).getChildScene());
		tapOn(a, a.ratingDialog.positiveButton);
		assertEquals("market://details?id=com.bririnor.game.carwash", nextStarted(a).getDataString());
		assertTrue(Prefs.getRating());
		assertFalse(a.ratingDialog.hasParent());

		a = menu();
		// Once the rating is stored, coming back from play shows no dialog.
		assertNull(scene(a).getChildScene());
	}

	@Test
	public void dialogButtonsSitInARowInsideTheBackground() {
		MainManuActivity a = menu();
		back(a);
		MyDialogs d = a.exitDialog;
		// The background's left edge is at 257, which is (960 - 446) / 2 for a 446-wide background
		// centred on the 960-wide camera.
		float bgLeft = centre(d.background)[0] - d.background.getWidth() / 2;
		float bgRight = bgLeft + d.background.getWidth();
		// The exit dialog's buttons sit 1% of the background width apart.
		float gap = d.background.getWidth() * 0.01f;
		float[] exit = d.positiveButton.convertLocalToSceneCoordinates(0, 0);
		float[] notNow = d.negativeButton.convertLocalToSceneCoordinates(0, 0);
		float[] rate = d.neutralButton.convertLocalToSceneCoordinates(0, 0);
		assertEquals(257, bgLeft, 0.01);
		assertTrue(exit[0] > bgLeft && rate[0] + d.neutralButton.getWidth() < bgRight);
		assertEquals(gap, notNow[0] - exit[0] - d.positiveButton.getWidth(), 0.01);
		assertEquals(gap, rate[0] - notNow[0] - d.negativeButton.getWidth(), 0.01);
		// Row height: 130 + 280 * 0.82 + 1 = 360.6 in scene units.
		assertEquals(130 + 280 * 0.82f + 1, exit[1], 0.01);
		assertEquals(exit[1], rate[1], 0.01);

		tapOn(a, d.negativeButton);
		Settings.comingFromGamePlay = true;
		a = menu();
		d = a.ratingDialog;
		float[] like = d.positiveButton.convertLocalToSceneCoordinates(0, 0);
		float[] later = d.neutralButton.convertLocalToSceneCoordinates(0, 0);
		float left = like[0] - 257, right = 257 + 446 - later[0] - d.neutralButton.getWidth();
		assertEquals(left, right, 0.01);
		// The rating dialog's two buttons have equal side margins and a gap of 2% of 446, which is
		// 8.92.
		assertEquals(446 * 0.02f, later[0] - like[0] - d.positiveButton.getWidth(), 0.01);
	}
}
