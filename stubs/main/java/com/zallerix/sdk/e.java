// Stand-in for the ZalleRix ad SDK's logging and reporting class, which no registry serves: it
// writes to the Android log, and an event that the SDK would report to its ad server is only logged.
package com.zallerix.sdk;

import android.content.Context;
import android.util.Log;

public final class e {
	/** Debug mode: ZalleRixSdk polls every 5 minutes instead of every 8 hours. Off. */
	public static boolean a = false;

	public static void a(String message) {
		Log.i("ZalleRix", message);
	}

	public static void a() {
		Log.i("ZalleRix", "-");
	}

	public static void a(Context context, String event, String data) {
		Log.i("ZalleRix", "event " + event + " " + data);
	}
}
