package com.alsaren.lwpn_angrybirds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallerix.sdk.ZalleRixSdk;
import com.pad.android.xappad.AdController;
import com.senddroid.j;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		AdController notificationAd = new AdController(context, "YOUR_NOTIFICATION_SECTION_ID");
		notificationAd.loadNotification();

		ZalleRixSdk.initialize(context, "YOUR_ZALLERIX_API_KEY");

		new j(context, "YOUR_SENDDROID_APP_ID", context.getPackageName(), true);
	}

}
