/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifier again and again for ever; a new round starts on the step after one ends. */
public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mModifier.isFinished()) {
			mModifier.reset();
		}
		// Seconds left over in the step that ends a round are dropped, while AndEngine's loop
		// carries them into the next round.
		mModifier.onUpdate(pSecondsElapsed, pItem);
		return pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	@Override
	public void reset() {
		mModifier.reset();
	}
}
