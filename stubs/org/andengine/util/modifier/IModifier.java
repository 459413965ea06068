/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.util.modifier;

/**
 * Only three methods here; the engine's IModifier also has duration and listener methods.
 */
public interface IModifier<T> {
	/** Runs the modifier for up to pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
