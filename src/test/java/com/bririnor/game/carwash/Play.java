/*
 * Base of every game test: it runs each test as a fresh Robolectric process on a 960x540 landscape
 * screen and gives tests a player's controls. launch sets up an activity and keeps its controller,
 * and play advances the main looper's clock so game time passes. touch turns scene coordinates
 * into a MotionEvent on the render view; tap, tapOn and drag build on it. Static game state is
 * reset before each test and the paid flag after it.
 */
package com.bririnor.game.carwash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sysabex.inapp.IabHelper;

import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Plays the game as a player would: launches, lets game time pass, touches the render view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public abstract class Play {
	/**
	 * Controller of the last launched activity, used by tests to pause and resume it.
	 */
	protected ActivityController<? extends BaseGameActivity> controller;
	/**
	 * Static so that down times keep rising across touches and activities.
	 */
	private static long downTime;

	@Before
	public void freshProcess() {
		// Static state lives as long as the app's process; each test is a new start.
		Settings.carNo = 1;
		Settings.carcolor = 1;
		Settings.rimNo = 1;
		Settings.tagno = 1;
		Settings.MusicEnable = true;
		Settings.SoundsEnable = true;
		Settings.comingFromGamePlay = false;
		// The main menu initialises Prefs before any other screen opens.
		Prefs.InitializePrefs(RuntimeEnvironment.getApplication());
	}

	@After
	public void unpaid() {
		// The paid flag is static in IabHelper; resetting it keeps a paid test from turning the
		// next test's purchases into successes.
		IabHelper.setPaidForTest(false);
	}

	protected <T extends BaseGameActivity> T launch(Class<T> pClass) {
		// setup takes the activity through create, start and resume; idling then runs the work
		// those steps posted.
		ActivityController<T> c = Robolectric.buildActivity(pClass).setup();
		controller = c;
		shadowMainLooper().idle();
		return c.get();
	}

	/** Lets game time pass on the looper's clock. */
	protected static void play(double pSeconds) {
		// Seconds become looper milliseconds; for example, 4.1 becomes 4100 ms.
		shadowMainLooper().idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected static Scene scene(BaseGameActivity pActivity) {
		return pActivity.getEngine().getScene();
	}

	/**
	 * Depth-first search for the first RenderSurfaceView under the view, or null when there is
	 * none.
	 */
	static RenderSurfaceView renderView(View pView) {
		if (pView instanceof RenderSurfaceView) {
			return (RenderSurfaceView) pView;
		}
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				RenderSurfaceView v = renderView(((ViewGroup) pView).getChildAt(i));
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** A finger on the render view at a point given in scene (camera) coordinates. */
	protected static void touch(BaseGameActivity pActivity, int pAction, float pX, float pY) {
		RenderSurfaceView view = renderView(pActivity.getWindow().getDecorView());
		Camera camera = pActivity.getEngine().getCamera();
		long now = SystemClock.uptimeMillis();
		if (pAction == MotionEvent.ACTION_DOWN) {
			// Each press gets a down time later than the last, even at the same uptime: presses at
			// uptime 1000 get 1000 and then 1001.
			downTime = Math.max(now, downTime + 1);
		}
		// Scene coordinates are scaled to view pixels by the view-to-camera ratio on each axis.
		MotionEvent e = MotionEvent.obtain(downTime, now, pAction, pX * view.getWidth() / camera.getWidth(), pY * view.getHeight() / camera.getHeight(), 0);
		view.dispatchTouchEvent(e);
		e.recycle();
		// Idling runs whatever the touch posted before the caller checks the result.
		shadowMainLooper().idle();
	}

	protected static void tap(BaseGameActivity pActivity, float pX, float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	protected static float[] centre(Shape pShape) {
		// The centre is taken in scene coordinates, so shapes inside parents or scaled are hit
		// where they appear.
		return pShape.convertLocalToSceneCoordinates(pShape.getWidth() / 2, pShape.getHeight() / 2);
	}

	protected static void tapOn(BaseGameActivity pActivity, Shape pShape) {
		float[] c = centre(pShape);
		tap(pActivity, c[0], c[1]);
	}

	/** Presses at the start, moves there in pSteps small moves, and lifts. */
	protected static void drag(BaseGameActivity pActivity, float pFromX, float pFromY, float pToX, float pToY, int pSteps) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pFromX, pFromY);
		for (int i = 1; i <= pSteps; i++) {
			// Evenly spaced points: from 464 to 300 in 8 steps, each move goes 20.5 units further.
			touch(pActivity, MotionEvent.ACTION_MOVE, pFromX + (pToX - pFromX) * i / pSteps, pFromY + (pToY - pFromY) * i / pSteps);
		}
		touch(pActivity, MotionEvent.ACTION_UP, pToX, pToY);
	}

	protected static void back(Activity pActivity) {
		// onKeyDown is called directly, and idling then lets the dialog it shows attach.
		pActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowMainLooper().idle();
	}

	protected static void online(boolean pOnline) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State state = pOnline ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			// Both mobile and Wi-Fi are given the same state, so either network gives the same
			// answer.
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, state));
		}
	}

	/** How many lines the game logged under the tag that hold the text. */
	protected static int logged(String pTag, String pText) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(pTag)) {
			// Counts each log item whose message contains the text.
			n += item.msg.contains(pText) ? 1 : 0;
		}
		return n;
	}

	/** Back key in play: the exit dialog; Not now closes it, Yes opens the main menu. */
	protected static void exitDialogLeadsToMainMenu(BaseGameActivity pActivity) {
		back(pActivity);
		// The back key must have shown a MyDialogs as the child scene, or this cast fails.
		MyDialogs dialog = (MyDialogs) scene(pActivity).getChildScene();
		tapOn(pActivity, dialog.negativeButton);
		// Not now removes the dialog from the scene entirely.
		assertNull(scene(pActivity).getChildScene());
		back(pActivity);
		tapOn(pActivity, dialog.positiveButton);
		assertEquals(MainManuActivity.class.getName(), nextStarted(pActivity).getComponent().getClassName());
		assertTrue(pActivity.isFinishing());
		assertTrue(Settings.comingFromGamePlay);
	}

	protected static Intent nextStarted(Activity pActivity) {
		// Each call takes the next started intent off the shadow's list, so a second call returns
		// a later one or null.
		return shadowOf(pActivity).getNextStartedActivity();
	}
}
