/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.audio.music;

/** Keeps the playing state only; no sound is made. */
public class Music {
	private boolean mPlaying;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void stop() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	/**
	 * Ignored here, whereas AndEngine's Music sets looping on its media player.
	 */
	public void setLooping(final boolean pLooping) {
	}
}
