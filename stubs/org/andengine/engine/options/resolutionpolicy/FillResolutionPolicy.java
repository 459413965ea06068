/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.engine.options.resolutionpolicy;

/** Stretches the camera over the whole view, without keeping the aspect ratio. */
public class FillResolutionPolicy {
}
