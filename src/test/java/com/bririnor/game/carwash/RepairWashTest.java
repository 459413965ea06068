/*
 * Plays the repair and wash scenes with a finger that glides along in short moves, so the dragged
 * tool stays under it. The repair test does each step in order (cloth, bottle, petrol, air,
 * cleaner, glass) and then the tow; the wash test does brush, soap, shower, air, cleaner and rims,
 * then Next. The other tests check that a dragged tool follows only a finger on it, and that a
 * missing image fails with its path.
 */
package com.bririnor.game.carwash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.MotionEvent;

import java.util.Collections;

import org.junit.Test;

public class RepairWashTest extends Play {

	/**
	 * Activity of the current test; the finger helpers touch it.
	 */
	private CarSelectionActivity a;

	/**
	 * Red car, then the colour arrow, leads into the repair scene.
	 */
	private void repair() {
		a = launch(CarSelectionActivity.class);
		play(4.1);
		tapOn(a, a.carSelectionScene.redCar);
		tapOn(a, a.colorSelectionScene.buttonSprite);
	}

	/**
	 * The last finger position, from which moves glides on.
	 */
	private float fingerX, fingerY;

	private void press(float pX, float pY) {
		fingerX = pX;
		fingerY = pY;
		touch(a, MotionEvent.ACTION_DOWN, pX, pY);
	}

	/** The finger glides to the point in steps of at most 20 px, so the tool stays under it, then moves there pCount times. */
	private void moves(float pX, float pY, int pCount) {
		// Steps of at most 20 units: from 202,322 to 400,300 the longer side is 198, so ceil(9.9)
		// = 10 steps, which gives 9 moves along the way; the last step lands on the target.
		int steps = (int) Math.ceil(Math.max(Math.abs(pX - fingerX), Math.abs(pY - fingerY)) / 20);
		for (int i = 1; i < steps; i++) {
			touch(a, MotionEvent.ACTION_MOVE, fingerX + (pX - fingerX) * i / steps, fingerY + (pY - fingerY) * i / steps);
		}
		fingerX = pX;
		fingerY = pY;
		for (int i = 0; i < pCount; i++) {
			touch(a, MotionEvent.ACTION_MOVE, pX, pY);
		}
	}

	private void lift(float pX, float pY) {
		touch(a, MotionEvent.ACTION_UP, pX, pY);
	}

	@Test
	public void repairStepsInOrderThenTowToWash() {
		repair();
		RepairScene r = a.mRepairScene;
		// The bottle waits for the cloth.
		tapOn(a, r.bottleSprite);
		// The bottle is not picked up until the cloth step is done.
		assertFalse(r.bottleSprite1.isVisible());

		tapOn(a, r.clothSprite);
		assertTrue(r.clothSprite1.isVisible());
		press(202, 322);
		moves(400, 300, 20);
		assertTrue(r.emptyBarSprite.isVisible());
		// One pixel of the bar per move over the car: eight on the way there, then twenty.
		assertEquals(162, r.emptyBarSprite.getHeight(), 1);
		moves(410, 300, 170);
		lift(410, 300);
		// With about 190 moves over the car, the dirt and the progress bar both go away.
		assertFalse(r.fullCarDirt.isVisible());
		assertFalse(r.emptyBarSprite.isVisible());

		tapOn(a, r.bottleSprite);
		press(202, 322);
		moves(500, 330, 62);
		lift(500, 330);
		assertFalse(r.gateScratch.isVisible());
		assertFalse(r.frontStainCrack.isVisible());
		assertFalse(r.downdoorCrack.isVisible());

		tapOn(a, r.petrolSprite);
		// The tank shows tile 1 while it fills and tile 0 once the needle is gone.
		assertEquals(1, r.tankSprite.getCurrentTileIndex());
		press(100, 400);
		moves(170, 350, 2);
		lift(170, 350);
		assertTrue(r.needleSprite.isVisible());
		play(1.75);
		// The needle turns over time and has reached about 135 degrees after 1.75 seconds.
		assertEquals(135, r.needleSprite.getRotation(), 10);
		play(2);
		assertFalse(r.needleSprite.isVisible());
		assertEquals(0, r.tankSprite.getCurrentTileIndex());

		tapOn(a, r.airSprite);
		press(100, 400);
		moves(115, 458, 2);
		lift(115, 458);
		play(3.6);
		// Only the tyre that was touched is inflated after 3.6 seconds.
		assertTrue(r.leftTyreSprite1.isVisible());
		assertFalse(r.rightTyreSprite1.isVisible());
		press(100, 450);
		for (int x = 150; x < 595; x += 50) {
			// From x 150 to 550 in steps of 50, the finger sweeps along the tyres to the right
			// one.
			moves(x, 458, 1);
		}
		moves(595, 458, 2);
		lift(595, 458);
		play(3.6);
		assertTrue(r.rightTyreSprite1.isVisible());
		assertFalse(r.leftTyreSprite.isVisible());

		tapOn(a, r.cleanSprite);
		press(100, 400);
		moves(280, 415, 62);
		moves(390, 425, 62);
		moves(610, 385, 62);
		lift(610, 385);
		assertFalse(r.gateCrack.isVisible());
		assertFalse(r.tankScratch.isVisible());
		assertFalse(r.frontCrack.isVisible());

		tapOn(a, r.glassSprite);
		press(297, 329);
		moves(300, 330, 1);
		lift(300, 330);
		assertFalse(r.frontGlassSprite1.isVisible());
		// The glass step swaps the cracked front glass for the clean one.
		assertTrue(r.frontGlassSprite.isVisible());

		// The tow truck needs 5 s to arrive; a tap before that does nothing.
		tapOn(a, r.carrierSprite);
		play(5.1);
		assertTrue(r.arrowSprite.isVisible());
		tapOn(a, r.carrierSprite);
		// A second tap while the carrier lifts leaves the lift running.
		play(0.2);
		tapOn(a, r.carrierSprite);
		play(0.1);
		// The carrier is still rising, so the second tap did not stop the lift.
		assertTrue(r.carrierSprite.getY() < -7);
		play(5.2);
		assertSame(a.washScene, a.getEngine().getScene());
	}

	@Test
	public void washStepsInOrderThenRimsAndNext() {
		repair();
		// The tow's end hands the car to the wash.
		a.setWashScene();
		WashScene w = a.washScene;
		play(7.5);
		// The car drives in and stops at x 130.
		assertEquals(130, w.carSprite.getX(), 0.1);

		tapOn(a, w.brush);
		press(503, 367);
		moves(250, 400, 87);
		moves(700, 400, 87);
		lift(700, 400);
		assertFalse(w.leftRimDirt.isVisible());
		assertFalse(w.rightRimDirt.isVisible());

		tapOn(a, w.soap);
		press(524, 368);
		moves(500, 300, 249);
		lift(500, 300);
		assertFalse(w.soap1.isVisible());
		// The bubble count equals the 249 moves made at the target.
		assertEquals(249, w.bubbleList.size());
		assertTrue(w.bubbleList.get(2).hasParent());

		tapOn(a, w.showerInToolBar);
		play(3.1);
		press(470, 200);
		// The shower stays at one point for 247 moves.
		moves(470, 200, 247);
		lift(470, 200);
		assertFalse(w.shower.isVisible());
		assertFalse(w.leftStain.isVisible());
		assertTrue(w.drop1.isVisible());

		// Each step's end offers the next tool once; a tap takes it away.
		assertEquals(1, Collections.frequency(w.getTouchAreas(), w.air));
		tapOn(a, w.air);
		assertFalse(w.getTouchAreas().contains(w.air));
		play(2.1);
		press(867, 115);
		moves(500, 200, 302);
		lift(500, 200);
		assertFalse(w.airSprite.isVisible());
		assertFalse(w.star.isVisible());
		// Ten stars appear when the air step ends.
		assertEquals(10, w.starList.size());

		assertEquals(1, Collections.frequency(w.getTouchAreas(), w.cleaner));
		tapOn(a, w.cleaner);
		assertFalse(w.getTouchAreas().contains(w.cleaner));
		play(2.1);
		press(906, 123);
		moves(500, 250, 189);
		lift(500, 250);
		assertFalse(w.cleanSprite.isVisible());
		assertTrue(w.star.isVisible());

		tapOn(a, w.tyre);
		assertTrue(w.tyreRect.isVisible());
		tapOn(a, w.dtyre3);
		// The third rim button chooses rim number 4, and the car's rims change to match it.
		assertEquals(4, Settings.rimNo);
		assertEquals("gfx/washscene/rims/rim4.png", w.carLeftRim.getTextureRegion().getSourcePath());
		assertTrue(w.nextButton.isVisible());
		tapOn(a, w.nextButton);
		assertEquals(DecorationActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
		assertFalse(a.bgMusic.isPlaying());
	}

	@Test
	public void aDraggedToolFollowsOnlyAFingerOnIt() {
		repair();
		RepairScene r = a.mRepairScene;
		tapOn(a, r.clothSprite);
		press(202, 322);
		// A jump off the cloth leaves it where it is: the handler does not take the touch, so
		// nothing binds it to the finger.
		touch(a, MotionEvent.ACTION_MOVE, 900, 540);
		// 102 is where the cloth sat before the jump; it does not move.
		assertEquals(102, r.clothSprite1.getX(), 0.01);
		// A finger that stays on it carries it, centred.
		moves(900, 540, 1);
		// Centred: 900 - 800 and 540 - 440 give a half-size of 100 on each axis.
		assertEquals(800, r.clothSprite1.getX(), 0.01);
		assertEquals(440, r.clothSprite1.getY(), 0.01);
		// Off the car the dirt stays.
		float alpha = r.fullCarDirt.getAlpha();
		moves(900, 540, 5);
		// Moves that stay off the car leave the dirt's alpha as it was.
		assertEquals(alpha, r.fullCarDirt.getAlpha(), 0.001);
		lift(900, 540);
	}

	@Test
	public void aMissingImageFailsNamingItsPath() {
		repair();
		// Colour 6 has no image, so rebuilding the repair scene throws, and the message names the
		// missing path.
		Settings.carcolor = 6;
		try {
			a.setRepairScene();
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("gfx/repair/1/vehicle/6.png"));
		}
	}
}
