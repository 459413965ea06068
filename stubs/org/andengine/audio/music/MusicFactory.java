/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final String path = sAssetBasePath + pAssetPath;
		// The asset is opened only so that a missing file still throws IOException; unlike
		// AndEngine, nothing is loaded into a player.
		final InputStream in = pContext.getAssets().open(path);
		in.close();
		return new Music();
	}
}
