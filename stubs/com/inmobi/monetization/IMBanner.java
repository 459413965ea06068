// Stand-in for the InMobi banner: an empty view that never loads or shows an ad.
package com.inmobi.monetization;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class IMBanner extends View {
	public IMBanner(Activity activity, String appId, int slotSize) {
		super(activity);
	}

	public void loadBanner() {
		Log.d("IMBanner", "loadBanner: no ad here");
	}
}
