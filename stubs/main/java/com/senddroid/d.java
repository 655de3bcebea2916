// Stand-in for the SendDroid SDK's ad class d, which no registry serves: a() only logs the call.
package com.senddroid;

import android.content.Context;
import android.util.Log;

public class d {
	private final String appId;

	public d(Context context, String appId) {
		this.appId = appId;
	}

	public void a() {
		Log.i("SendDroid", "d.a " + appId);
	}
}
