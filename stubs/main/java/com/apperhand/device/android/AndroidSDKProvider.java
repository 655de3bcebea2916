// Stand-in for the Apperhand SDK's entry point, which no registry serves: it only logs the call.
package com.apperhand.device.android;

import android.content.Context;
import android.util.Log;

public class AndroidSDKProvider {
	public static void a(Context context) {
		Log.i("Apperhand", "a " + context.getPackageName());
	}
}
