/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.audio.sound.exception;

public class SoundReleasedException extends RuntimeException {
}
