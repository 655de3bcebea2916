// Stand-in for the notification and icon ad SDK's AdController, which no registry serves:
// it only logs what the app asks of it and shows no ads.
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class AdController {
	private final String sectionId;

	public AdController(Context context, String sectionId) {
		this.sectionId = sectionId;
	}

	public void loadNotification() {
		Log.i("AdController", "loadNotification " + sectionId);
	}

	public void loadIcon() {
		Log.i("AdController", "loadIcon " + sectionId);
	}
}
