/*
 * Robolectric tests for ZalleRixSdk against its ADKAppsMobileSDK preferences. Initialising twice
 * must overwrite the API key but keep the user id, up time and single poll alarm from the first
 * call, and must log the first-run event once. The enable calls must clear the push and icon
 * disabled flags.
 */
package com.zallerix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ZalleRixSdkTest {

	private final Application context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences("ADKAppsMobileSDK", Context.MODE_PRIVATE);

	@Test
	public void initializeStoresTheIdsOnceAndSchedulesOnePollAlarm() {
		ZalleRixSdk.initialize(context, "first-key");
		String userId = prefs.getString("UserId", null);
		long upTime = prefs.getLong("UpTime", 0);
		// A second call with a different key; the values read before it are compared afterwards to
		// show they were kept.
		ZalleRixSdk.initialize(context, "second-key");

		assertEquals("second-key", prefs.getString("APIKey", null));
		assertEquals(0L, prefs.getLong("AppId", -1));
		assertEquals(userId, prefs.getString("UserId", null));
		// Only the length of the user id is checked, not its format.
		assertEquals(36, userId.length());
		SimpleDateFormat gmtDay = new SimpleDateFormat("yyyyMMdd");
		gmtDay.setTimeZone(TimeZone.getTimeZone("GMT"));
		// UserClass must be today's date in GMT as eight digits, yyyyMMdd.
		assertEquals(gmtDay.format(new Date()), prefs.getString("UserClass", null));
		assertTrue(prefs.getBoolean("DisclaimerShown", false));
		// UpTime must be positive after the first call and unchanged by the second.
		assertTrue(upTime > 0);
		assertEquals(upTime, prefs.getLong("UpTime", 0));

		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms();
		assertEquals(1, alarms.size());
		// 8 * 60 * 60 * 1000 = 28,800,000 ms, a repeat every 8 hours.
		assertEquals(8 * 60 * 60 * 1000L, alarms.get(0).getIntervalMs());
		// The alarm's PendingIntent must target PollService, so the alarm starts that service.
		assertEquals(PollService.class.getName(), shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
		// e logs each event as "event <name> <data>" under the ZalleRix tag, so counting this
		// prefix counts first-run events across both calls.
		long firstRuns = ShadowLog.getLogsForTag("ZalleRix").stream().filter(log -> log.msg.startsWith("event first-run")).count();
		assertEquals(1, firstRuns);
	}

	@Test
	public void enablingPushAndIconAdsClearsTheirDisabledFlags() {
		// The flags are set true first, so an enable call that did nothing would fail; the default
		// of true below also fails if a key is removed rather than set false.
		prefs.edit().putBoolean("PushDisabled", true).putBoolean("IconDisabled", true).commit();
		ZalleRixSdk.enablePushAds(context);
		ZalleRixSdk.enableIconAds(context);
		assertFalse(prefs.getBoolean("PushDisabled", true));
		assertFalse(prefs.getBoolean("IconDisabled", true));
	}
}
