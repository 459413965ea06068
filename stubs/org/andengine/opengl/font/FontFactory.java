/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final BitmapTextureAtlas pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		final String path = sAssetBasePath + pAssetPath;
		try {
			final InputStream in = pAssetManager.open(path);
			in.close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing font asset " + path, e);
		}
		// Only checks that the asset opens; size, colour, antialiasing and texture are ignored,
		// and the Font returned holds no glyphs.
		return new Font();
	}
}
