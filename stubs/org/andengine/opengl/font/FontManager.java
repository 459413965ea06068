/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.opengl.font;

public class FontManager {
}
