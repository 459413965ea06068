/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
