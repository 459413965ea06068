/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * AndEngine also has LANDSCAPE_SENSOR and PORTRAIT_SENSOR.
	 */
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}
