/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
