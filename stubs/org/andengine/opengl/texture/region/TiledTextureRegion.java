/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A region cut into columns x rows equal tiles. */
public class TiledTextureRegion extends TextureRegion {
	private final int mColumns, mRows;

	public TiledTextureRegion(final BitmapTextureAtlas pTexture, final int pX, final int pY, final int pWidth, final int pHeight, final int pColumns, final int pRows) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mColumns = pColumns;
		mRows = pRows;
	}

	public int getTileCount() {
		return mColumns * mRows;
	}

	public float getTileWidth() {
		return (float) Math.floor(getWidth() / mColumns);
	}

	public float getTileHeight() {
		return (float) Math.floor(getHeight() / mRows);
	}
}
