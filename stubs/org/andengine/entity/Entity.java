/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * A node of the entity tree. Position is the top-left corner relative to the parent; scale and
 * rotation (degrees) act about local centres. Update runs the update handlers, then the entity
 * modifiers, then the children, over copies so callbacks may change any of them.
 */
public class Entity implements IEntity {
	private float mX, mY;
	private float mRotation;
	private float mScaleX = 1, mScaleY = 1;
	private Float mRotationCenterX, mRotationCenterY;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(final float pX) {
		mX = pX;
	}

	@Override
	public void setY(final float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(final float pX, final float pY) {
		mRotationCenterX = pX;
		mRotationCenterY = pY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	/** Width and height of the entity; a plain entity has none. */
	public float getWidth() {
		return 0;
	}

	public float getHeight() {
		return 0;
	}

	/** Visible again, alpha 1, scale 1, rotation 0. */
	public void reset() {
		mVisible = true;
		mAlpha = 1;
		mScaleX = 1;
		mScaleY = 1;
		mRotation = 0;
	}

	// Tree

	public Entity getParent() {
		return mParent;
	}

	public boolean hasParent() {
		return mParent != null;
	}

	/** Used by Scene to make a child scene's parent the scene that shows it. */
	protected void setParent(final Entity pParent) {
		mParent = pParent;
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		if (child.mParent != null) {
			throw new IllegalStateException("pEntity '" + child + "' already has a parent: '" + child.mParent + "'");
		}
		mChildren.add(child);
		child.mParent = this;
		child.onAttached();
	}

	public boolean detachChild(final IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		if (!mChildren.remove(child)) {
			return false;
		}
		child.mParent = null;
		child.onDetached();
		return true;
	}

	public void detachChildren() {
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			detachChild(child);
		}
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void onAttached() {
	}

	public void onDetached() {
	}

	// Time

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Update handlers run before entity modifiers here, while AndEngine's Entity runs its
		// entity modifiers first, then its update handlers, then its children.
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	// Geometry

	private float rotationCenterX() {
		return mRotationCenterX != null ? mRotationCenterX : getWidth() / 2;
	}

	private float rotationCenterY() {
		return mRotationCenterY != null ? mRotationCenterY : getHeight() / 2;
	}

	/** Local point to the parent's coordinates: scale about the middle, rotate, translate. */
	private void toParent(final float[] pPoint) {
		final float scx = getWidth() / 2, scy = getHeight() / 2;
		float px = scx + (pPoint[0] - scx) * mScaleX;
		float py = scy + (pPoint[1] - scy) * mScaleY;
		if (mRotation != 0) {
			final double rad = Math.toRadians(mRotation);
			final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			final float dx = px - rotationCenterX(), dy = py - rotationCenterY();
			px = rotationCenterX() + dx * cos - dy * sin;
			py = rotationCenterY() + dx * sin + dy * cos;
		}
		pPoint[0] = px + mX;
		pPoint[1] = py + mY;
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// A new array is made on every call, while AndEngine returns one shared array that its
		// next conversion overwrites.
		final float[] point = { pX, pY };
		for (Entity e = this; e != null; e = e.mParent) {
			e.toParent(point);
		}
		return point;
	}

	/** Scene point to local coordinates, undoing the parent chain; NaN where a scale is 0. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		// A new array is made here too, where AndEngine reuses a shared one for scene-to-local
		// conversions.
		final float[] point = { pX, pY };
		if (mParent != null) {
			final float[] p = mParent.convertSceneToLocalCoordinates(pX, pY);
			point[0] = p[0];
			point[1] = p[1];
		}
		float px = point[0] - mX, py = point[1] - mY;
		if (mRotation != 0) {
			final double rad = Math.toRadians(-mRotation);
			final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			final float dx = px - rotationCenterX(), dy = py - rotationCenterY();
			px = rotationCenterX() + dx * cos - dy * sin;
			py = rotationCenterY() + dx * sin + dy * cos;
		}
		final float scx = getWidth() / 2, scy = getHeight() / 2;
		point[0] = scx + (px - scx) / mScaleX;
		point[1] = scy + (py - scy) / mScaleY;
		return point;
	}
}
