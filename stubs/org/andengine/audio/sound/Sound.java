/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.audio.sound;

/** Makes no sound; the game reads no state of a sound. */
public class Sound {
	public void play() {
	}
}
