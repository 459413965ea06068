// Stand-in for the InMobi ad SDK setup: it only writes to the log and contacts nothing.
package com.inmobi.commons;

import android.content.Context;
import android.util.Log;

public final class InMobi {
	private InMobi() {
	}

	public static void initialize(Context context, String appId) {
		Log.d("InMobi", "initialize");
	}
}
