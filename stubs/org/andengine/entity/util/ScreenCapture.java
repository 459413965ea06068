/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

/**
 * Writes a plain picture of the given size at once, since nothing is drawn here. As in the engine,
 * where the capture is taken during the next draw, the callback comes only on a later update of
 * this entity, after capture has returned.
 */
public class ScreenCapture extends Entity {
	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}

	public void capture(final int pWidth, final int pHeight, final String pFilePath, final IScreenCaptureCallback pCallback) {
		Exception failure = null;
		try {
			final FileOutputStream out = new FileOutputStream(pFilePath);
			try {
				Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (final IOException | RuntimeException e) {
			failure = e;
		}
		final Exception exception = failure;
		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(final float pSecondsElapsed) {
				unregisterUpdateHandler(this);
				if (exception != null) {
					pCallback.onScreenCaptureFailed(pFilePath, exception);
				} else {
					pCallback.onScreenCaptured(pFilePath);
				}
			}

			@Override
			public void reset() {
			}
		});
	}
}
