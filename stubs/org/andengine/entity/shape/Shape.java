/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/** An entity with a size, which can be touched and can collide. */
public class Shape extends Entity implements ITouchArea {
	private float mWidth, mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		mHeight = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidthScaled() {
		return mWidth * getScaleX();
	}

	public float getHeightScaled() {
		return mHeight * getScaleY();
	}

	/** The four corners in scene coordinates: x0, y0, x1, y1, x2, y2, x3, y3, going round. */
	private float[] corners() {
		final float[] c = new float[8];
		final float[][] local = { { 0, 0 }, { mWidth, 0 }, { mWidth, mHeight }, { 0, mHeight } };
		for (int i = 0; i < 4; i++) {
			final float[] p = convertLocalToSceneCoordinates(local[i][0], local[i][1]);
			c[2 * i] = p[0];
			c[2 * i + 1] = p[1];
		}
		return c;
	}

	/** True when the axis-aligned boxes around both shapes' transformed corners overlap. */
	public boolean collidesWith(final Shape pOther) {
		final float[] a = corners(), b = pOther.corners();
		// Only bounding boxes are compared, so two rotated shapes whose boxes overlap count as
		// colliding here even where AndEngine, which tests the transformed outlines themselves,
		// finds no collision.
		return min(a, 0) < max(b, 0) && min(b, 0) < max(a, 0) && min(a, 1) < max(b, 1) && min(b, 1) < max(a, 1);
	}

	private static float min(final float[] pCorners, final int pOffset) {
		float m = Float.MAX_VALUE;
		for (int i = pOffset; i < 8; i += 2) {
			m = Math.min(m, pCorners[i]);
		}
		return m;
	}

	private static float max(final float[] pCorners, final int pOffset) {
		float m = -Float.MAX_VALUE;
		for (int i = pOffset; i < 8; i += 2) {
			m = Math.max(m, pCorners[i]);
		}
		return m;
	}

	/** True when the scene point lies inside the shape's transformed corners. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] c = corners();
		boolean positive = false, negative = false;
		for (int i = 0; i < 4; i++) {
			final float ax = c[2 * i], ay = c[2 * i + 1];
			final float bx = c[(2 * i + 2) % 8], by = c[(2 * i + 3) % 8];
			final float cross = (bx - ax) * (pY - ay) - (by - ay) * (pX - ax);
			positive |= cross > 0;
			negative |= cross < 0;
		}
		return !(positive && negative) && (positive || negative);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
