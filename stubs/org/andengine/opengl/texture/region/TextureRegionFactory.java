/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;

public class TextureRegionFactory {
	/**
	 * pRotated is ignored here, while the engine makes a rotated region from it.
	 */
	public static TextureRegion createFromSource(final BitmapTextureAtlas pAtlas, final FileBitmapTextureAtlasSource pSource, final int pX, final int pY, final boolean pRotated) {
		pAtlas.addTextureAtlasSource(pSource.getPath(), pX, pY, pSource.getWidth(), pSource.getHeight());
		return new TextureRegion(pAtlas, pX, pY, pSource.getWidth(), pSource.getHeight());
	}
}
