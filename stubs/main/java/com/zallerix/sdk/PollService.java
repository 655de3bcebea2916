// Stand-in for the ZalleRix ad SDK's PollService, which no registry serves: the alarm starts it,
// and with no ad server to poll it stops itself.
package com.zallerix.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PollService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
