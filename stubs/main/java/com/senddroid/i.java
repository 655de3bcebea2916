// Stand-in for the SendDroid SDK's ad class i, which no registry serves: a() only logs the call.
package com.senddroid;

import android.content.Context;
import android.util.Log;

public class i {
	private final String appId;

	public i(Context context, String appId) {
		this.appId = appId;
	}

	public void a() {
		Log.i("SendDroid", "i.a " + appId);
	}
}
