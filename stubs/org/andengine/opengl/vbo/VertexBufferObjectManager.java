/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
