/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * DOWN records the point (the first MOVE of a gesture whose DOWN went elsewhere records it too);
 * once a MOVE is past the trigger distance the scroll starts, then each MOVE reports the distance
 * since the previous event; an UP after a started scroll finishes it.
 */
public abstract class ScrollDetector {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

	private final IScrollDetectorListener mListener;
	private boolean mScrolling;
	private long mGesture = -1;
	private float mLastX, mLastY;

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}

	protected ScrollDetector(final IScrollDetectorListener pListener) {
		mListener = pListener;
	}

	protected abstract float getX(TouchEvent pTouchEvent);

	protected abstract float getY(TouchEvent pTouchEvent);

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final float x = getX(pTouchEvent), y = getY(pTouchEvent);
		final long gesture = pTouchEvent.getMotionEvent() != null ? pTouchEvent.getMotionEvent().getDownTime() : 0;
		switch (pTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			mGesture = gesture;
			mScrolling = false;
			mLastX = x;
			mLastY = y;
			return true;
		case TouchEvent.ACTION_MOVE:
			if (gesture != mGesture) {
				mGesture = gesture;
				mScrolling = false;
				mLastX = x;
				mLastY = y;
				return true;
			}
			final float dx = x - mLastX, dy = y - mLastY;
			if (!mScrolling) {
				if (Math.abs(dx) <= TRIGGER_SCROLL_MINIMUM_DISTANCE && Math.abs(dy) <= TRIGGER_SCROLL_MINIMUM_DISTANCE) {
					return true;
				}
				mScrolling = true;
				// The pointer ID is always 0 in this stub, where the engine passes the ID of the
				// pointer that scrolls.
				mListener.onScrollStarted(this, 0, dx, dy);
			} else {
				mListener.onScroll(this, 0, dx, dy);
			}
			mLastX = x;
			mLastY = y;
			return true;
		case TouchEvent.ACTION_UP:
			mGesture = -1;
			if (mScrolling) {
				mScrolling = false;
				mListener.onScrollFinished(this, 0, x - mLastX, y - mLastY);
			}
			return true;
		default:
			return false;
		}
	}
}
