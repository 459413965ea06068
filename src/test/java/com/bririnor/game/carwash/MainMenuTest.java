package com.bririnor.game.carwash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainMenuTest extends Play {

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
}
