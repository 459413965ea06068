// Stand-in for Facebook's request runner: there is no server here, so nothing is sent
// and every request answers onIOException on the main looper.
package com.facebook.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {
	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	/**
	 * The Facebook object is ignored; the SDK's runner sends each request through it on a
	 * background thread.
	 */
	public AsyncFacebookRunner(Facebook facebook) {
	}

	public void request(final String graphPath, Bundle params, String httpMethod,
			final RequestListener listener, final Object state) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onIOException(new IOException("Request " + graphPath
						+ " not sent: no server here"), state);
			}
		});
	}
}
