/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.list.SmartList;

/**
 * The root of what the engine shows. It keeps the touch areas and hands a touch, as AndEngine does,
 * to the listener or area bound earlier in the gesture, then to a child scene, then to the areas
 * that contain it, then to its listener. An area or the listener is bound only when it took the
 * touch (returned true), and stays bound until the UP, even if unregistered meanwhile.
 */
public class Scene extends Entity {
	private SmartList<ITouchArea> mTouchAreas = new SmartList<ITouchArea>();
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch;
	private boolean mBindingOnDown, mBindingOnMove, mListenerBindingOnDown;
	/**
	 * One binding is shared by every pointer, while AndEngine keeps a binding for each pointer ID,
	 * so a second finger can bind its own area there.
	 */
	private ITouchArea mBoundArea;
	private boolean mListenerBound;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public SmartList<ITouchArea> getTouchAreas() {
		return mTouchAreas;
	}

	public void setTouchAreas(final SmartList<ITouchArea> pTouchAreas) {
		mTouchAreas = pTouchAreas;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mBindingOnDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		mBindingOnMove = pEnabled;
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
		mListenerBindingOnDown = pEnabled;
	}

	/** AndEngine's default order, first registered first, is the only one here. */
	public void setOnAreaTouchTraversalBackToFront() {
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) {
		mOnSceneTouchListener = pListener;
	}

	/** Nothing is drawn here, so there is no background to leave out. */
	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	// Child scenes

	public Scene getChildScene() {
		return mChildScene;
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		clearChildScene();
		pChildScene.setParent(this);
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		if (mChildScene != null) {
			mChildScene.setParent(null);
			mChildScene = null;
		}
	}

	public void back() {
		// This only clears this scene's own child, while AndEngine's back() also makes the parent
		// scene drop this scene as its child.
		clearChildScene();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene child = mChildScene;
		if (child == null || !mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (child != null) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	// Touch

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		final boolean isActionDown = action == TouchEvent.ACTION_DOWN;
		final boolean isActionUp = action == TouchEvent.ACTION_UP;
		if (!isActionDown) {
			if (mListenerBindingOnDown && mListenerBound) {
				if (isActionUp) {
					mListenerBound = false;
				}
				if (onListener(pSceneTouchEvent)) {
					return true;
				}
			}
			if (mBindingOnDown && mBoundArea != null) {
				final ITouchArea area = mBoundArea;
				// Only UP ends the binding here, while AndEngine also ends it on CANCEL.
				if (isActionUp) {
					mBoundArea = null;
				}
				if (deliver(area, pSceneTouchEvent)) {
					return true;
				}
			}
		}
		final Scene child = mChildScene;
		if (child != null) {
			if (child.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			} else if (mChildSceneModalTouch) {
				return false;
			}
		}
		for (final ITouchArea area : new ArrayList<ITouchArea>(mTouchAreas)) {
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && deliver(area, pSceneTouchEvent)) {
				if (mBindingOnDown && isActionDown || mBindingOnMove && action == TouchEvent.ACTION_MOVE) {
					mBoundArea = area;
				}
				return true;
			}
		}
		if (onListener(pSceneTouchEvent)) {
			if (mListenerBindingOnDown && isActionDown) {
				mListenerBound = true;
			}
			return true;
		}
		return false;
	}

	private static boolean deliver(final ITouchArea pArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}

	private boolean onListener(final TouchEvent pSceneTouchEvent) {
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
