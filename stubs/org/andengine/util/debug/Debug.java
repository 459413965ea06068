/* Stand-in for the AndEngine engine: it draws nothing and keeps only what the game reads. */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	public static void e(final Throwable pThrowable) {
		Log.e("AndEngine", "", pThrowable);
	}
}
