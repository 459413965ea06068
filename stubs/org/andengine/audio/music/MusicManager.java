/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.audio.music;

public class MusicManager {
}
