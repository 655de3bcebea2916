// Stand-in for the Vbvmr ad SDK's helper, which no registry serves: it only logs the calls.
package com.Vbvmr.anKqA117608;

import android.content.Context;
import android.util.Log;

public class a {
	public a(Context context) {
	}

	public void c() {
		Log.i("Vbvmr", "c");
	}

	public static void a(boolean enabled) {
		Log.i("Vbvmr", "a " + enabled);
	}

	public static void b() {
		Log.i("Vbvmr", "b");
	}
}
