/*
 * Robolectric tests that deliver BOOT_COMPLETED to the one receiver the manifest registers for it,
 * then check that the ad SDK stored its API key and scheduled a single alarm. They also check that
 * each of the three ad activities is already finishing right after onCreate.
 */
package com.alsaren.lwpn_angrybirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BootAndAdActivitiesTest {

	@Test
	public void bootInitialisesTheAdSdkAndSchedulesPolling() throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		// As the system does at boot: every receiver the manifest registers for BOOT_COMPLETED gets it.
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(boot, 0);
		// Exactly one receiver must match, so adding or removing a boot receiver breaks this count
		// before any receiver runs.
		assertEquals(1, receivers.size());
		((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(context, boot);
		// The receiver must have initialised the SDK with this key, kept in the same
		// ADKAppsMobileSDK file that ZalleRixSdkTest reads.
		assertEquals("YOUR_ZALLERIX_API_KEY", context.getSharedPreferences("ADKAppsMobileSDK", 0).getString("APIKey", null));
		// A second initialisation or a second alarm from the receiver would make this count 2.
		assertEquals(1, shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
	}

	@Test
	public void adActivitiesFinishAtOnce() {
		for (Class<? extends Activity> activity : new Class[] { SendDroidActivity.class, SendDroidActivity2.class, SmartWallActivity.class }) {
			// create() alone is enough, because isFinishing() must already be true once onCreate
			// returns; the simple name labels which activity failed.
			assertTrue(activity.getSimpleName(), Robolectric.buildActivity(activity).create().get().isFinishing());
		}
	}
}
