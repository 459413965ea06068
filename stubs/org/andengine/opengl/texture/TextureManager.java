/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.opengl.texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	public void loadTexture(final BitmapTextureAtlas pTexture) {
		// Loads at once here, while the engine queues the texture for the GL thread.
		pTexture.load();
	}

	public void unloadTexture(final BitmapTextureAtlas pTexture) {
		pTexture.unload();
	}
}
