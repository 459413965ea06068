/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		return createFromAsset(pAtlas, pContext.getAssets(), pAssetPath, pX, pY);
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pX, final int pY) {
		final int[] size = place(pAtlas, pAssetManager, pAssetPath, pX, pY);
		return new TextureRegion(pAtlas, pX, pY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY, final int pColumns, final int pRows) {
		return createTiledFromAsset(pAtlas, pContext.getAssets(), pAssetPath, pX, pY, pColumns, pRows);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pX, final int pY, final int pColumns, final int pRows) {
		final int[] size = place(pAtlas, pAssetManager, pAssetPath, pX, pY);
		return new TiledTextureRegion(pAtlas, pX, pY, size[0], size[1], pColumns, pRows);
	}

	/** Reads the image's size from the asset and adds it to the atlas. */
	private static int[] place(final BitmapTextureAtlas pAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pX, final int pY) {
		final String path = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bounds are read and no pixels are kept, so the atlas stores a path and a size,
		// not an image.
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pAssetManager.open(path);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			// A missing or unreadable asset throws here, while the engine logs it and goes on with
			// a zero-size source.
			throw new IllegalArgumentException("Missing image asset " + path, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Unreadable image asset " + path);
		}
		pAtlas.addTextureAtlasSource(path, pX, pY, options.outWidth, options.outHeight);
		return new int[] { options.outWidth, options.outHeight };
	}
}
