/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/** Measures in the view's own pixels, from the original MotionEvent. */
public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pListener) {
		super(pListener);
	}

	@Override
	protected float getX(final TouchEvent pTouchEvent) {
		// Without a MotionEvent this stub falls back to scene coordinates, which the engine's
		// detector does not do.
		return pTouchEvent.getMotionEvent() != null ? pTouchEvent.getMotionEvent().getX() : pTouchEvent.getX();
	}

	@Override
	protected float getY(final TouchEvent pTouchEvent) {
		return pTouchEvent.getMotionEvent() != null ? pTouchEvent.getMotionEvent().getY() : pTouchEvent.getY();
	}
}
