/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Keeps which images it holds and where, so a run can tell what a region shows. */
public class BitmapTextureAtlas {
	private final int mWidth;
	private final int mHeight;
	private boolean mLoaded;
	private final ArrayList<Source> mSources = new ArrayList<Source>();

	private static class Source {
		final String mPath;
		final int mX, mY, mWidth, mHeight;

		Source(final String pPath, final int pX, final int pY, final int pWidth, final int pHeight) {
			mPath = pPath;
			mX = pX;
			mY = pY;
			mWidth = pWidth;
			mHeight = pHeight;
		}
	}

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
		this(pTextureManager, pWidth, pHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	}

	/**
	 * The manager and options are ignored, and load and unload only flip a flag, while the engine
	 * loads through its TextureManager.
	 */
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void load() {
		mLoaded = true;
	}

	public void unload() {
		mLoaded = false;
	}

	public boolean isLoadedToHardware() {
		return mLoaded;
	}

	public void clearTextureAtlasSources() {
		mSources.clear();
	}

	/** Adds an image of the given size at x, y; fails, naming the path, when it does not fit. */
	public void addTextureAtlasSource(final String pPath, final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > mWidth || pY + pHeight > mHeight) {
			throw new IllegalArgumentException("Image " + pPath + " (" + pWidth + "x" + pHeight + " at " + pX + "," + pY + ") does not fit its " + mWidth + "x" + mHeight + " atlas");
		}
		mSources.add(new Source(pPath, pX, pY, pWidth, pHeight));
	}

	/** The path of the image last placed over the point x, y, or null. */
	public String getSourceAt(final int pX, final int pY) {
		// Searching from the end means a later image placed over an earlier one is the one
		// reported.
		for (int i = mSources.size() - 1; i >= 0; i--) {
			final Source s = mSources.get(i);
			if (pX >= s.mX && pY >= s.mY && pX < s.mX + s.mWidth && pY < s.mY + s.mHeight) {
				return s.mPath;
			}
		}
		return null;
	}
}
