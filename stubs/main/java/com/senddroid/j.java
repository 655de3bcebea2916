// Stand-in for the SendDroid SDK's start-up class, which no registry serves: it only logs the call.
package com.senddroid;

import android.content.Context;
import android.util.Log;

public class j {
	public j(Context context, String appId, String packageName, boolean boot) {
		Log.i("SendDroid", "j " + appId + " " + packageName + " boot=" + boot);
	}
}
