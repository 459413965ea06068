/*
 * Runs one game activity under Robolectric in a landscape 960x540 mdpi configuration, advances the
 * main looper by game time, then prints which scene the engine holds.
 */
package com.bririnor.game.carwash;

import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import java.time.Duration;

import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game in its host, not a test: launches the activity named by -Dstart (the main menu
 * by default), lets the engine run -Dseconds of game time with the game's log on the console and
 * prints the screen it reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class Start {
	@Test
	public void run() throws Exception {
		// Robolectric's ShadowLog otherwise keeps log lines in memory; streaming them to
		// System.out puts the game's Log calls on the console as they happen.
		ShadowLog.stream = System.out;
		// An unknown -Dstart name throws ClassNotFoundException, and a class that is not a
		// BaseGameActivity throws ClassCastException, so the run ends before anything launches.
		Class<? extends BaseGameActivity> activity = Class.forName(System.getProperty("start", MainManuActivity.class.getName())).asSubclass(BaseGameActivity.class);
		// setup() takes the activity through create, start, postCreate, resume and visible before
		// the looper is idled.
		BaseGameActivity game = Robolectric.buildActivity(activity).setup().get();
		// Long.getLong gives 5 when -Dseconds is absent or not a number; idling the paused looper
		// advances its clock and runs every task due, the engine's repeating tick included.
		shadowMainLooper().idleFor(Duration.ofSeconds(Long.getLong("seconds", 5)));
		System.out.println("Reached screen: " + game.getEngine().getScene().getClass().getSimpleName() + " of " + activity.getSimpleName());
	}
}
