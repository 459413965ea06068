/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A line of text; the initial text sets how many characters it can hold. */
public class Text extends Shape {
	private final int mCharactersMaximum;
	private CharSequence mText;

	/**
	 * The size is fixed at zero here, while the engine sizes a Text from its font and text.
	 */
	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mCharactersMaximum = pText.length();
		mText = pText;
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		if (pText.length() > mCharactersMaximum) {
			throw new IllegalArgumentException("Text '" + pText + "' is longer than the " + mCharactersMaximum + " characters this Text holds");
		}
		mText = pText;
	}
}
