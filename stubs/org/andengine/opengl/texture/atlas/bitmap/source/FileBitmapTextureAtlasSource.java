/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.BitmapFactory;

import java.io.File;

public class FileBitmapTextureAtlasSource {
	private final File mFile;
	private final int mWidth, mHeight;

	private FileBitmapTextureAtlasSource(final File pFile, final int pWidth, final int pHeight) {
		mFile = pFile;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public static FileBitmapTextureAtlasSource create(final File pFile) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pFile.getPath(), options);
		return new FileBitmapTextureAtlasSource(pFile, options.outWidth, options.outHeight);
	}

	public String getPath() {
		return mFile.getPath();
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
