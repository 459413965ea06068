/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.audio.music.exception;

public class MusicReleasedException extends RuntimeException {
}
