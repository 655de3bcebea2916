package com.zallerix.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

/**
 * This class provides methods for initializing the mobile SDK and for enabling push and icon advertisements.
 * 
 */
public final class ZalleRixSdk {

	/**
	 * Stores the App ID, API key, user id and user class, reports the first run and schedules the PollService alarm
	 * if it is not scheduled yet.
	 * 
	 * @param context The current context to use for initialization
	 * @param apiKey The API Key for this application
	 */
	public static void initialize(final Context context, final String apiKey) {
		Long appId = Long.valueOf("0"); // App ID placeholder
		StringBuilder idsText = new StringBuilder(" (AppID=");
		idsText.append(appId).append("; APIKey=").append(apiKey).append(")");

		e.a("Initializing Mobile SDK" + idsText);

		SharedPreferences defaults = context.getSharedPreferences("ADKAppsMobileSDK", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = defaults.edit();
		editor.putLong("AppId", appId).putString("APIKey", apiKey);
		if (!defaults.contains("UserId")) {
			editor.putString("UserId", UUID.randomUUID().toString());
		}

		if (!defaults.contains("UserClass")) // user class is the current GMT date as yyyyMMdd
		{
			SimpleDateFormat ucFormat = new SimpleDateFormat("yyyyMMdd");
			ucFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
			String userClass = ucFormat.format(new Date());
			e.a();
			editor.putString("UserClass", userClass);
		}

		editor.putString("Source", null);
		editor.putString("SubId", null);

		boolean disclaimerShown = defaults.getBoolean("DisclaimerShown", false);
		if (!disclaimerShown) {
			editor.putBoolean("DisclaimerShown", true);
		}
		// Store the current time in minutes once
		if (defaults.getLong("UpTime", 0L) == 0L) {
			long upTime = new Date().getTime() / (60 * 1000);
			editor.putLong("UpTime", upTime);
			e.a();
		}
		editor.commit();

		if (!disclaimerShown) {
			e.a(context, "first-run", "");
		}

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent polling = new Intent(context, PollService.class);
		if (PendingIntent.getService(context, 0, polling, PendingIntent.FLAG_NO_CREATE) == null) {
			PendingIntent alarmIntent = PendingIntent.getService(context, 0, polling, PendingIntent.FLAG_UPDATE_CURRENT);
			long tick = (e.a ? (5 * 60 * 1000) : (8 * 60 * 60 * 1000)); // 5 minutes when e.a is set, else 8 hours
			am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, // wake the device if need be
					SystemClock.elapsedRealtime(), // initial time is now
					tick,
					alarmIntent);
		}
		else {
			e.a(); // PollService alarm already scheduled, not scheduling again
		}
	}

	/**
	 * Enables Push advertisements for the application by clearing the "PushDisabled" flag and reports the change.
	 * 
	 * @param context The current context to use
	 */
	public static void enablePushAds(final Context context) {
		clearDisabledFlag(context, "PushDisabled");
		e.a(context, "pushads_enabled", "");

		SharedPreferences defaults = context.getSharedPreferences("ADKAppsMobileSDK", Context.MODE_PRIVATE);
		e.a("Push ads have been enabled (AppID=" + defaults.getLong("AppId", 0) + "; APIKey=" + defaults.getString("APIKey", "0") + ")");
	}

	/**
	 * Enables Icon advertisements for the application by clearing the "IconDisabled" flag and reports the change.
	 * 
	 * @param context The current context to use
	 */
	public static void enableIconAds(final Context context) {
		clearDisabledFlag(context, "IconDisabled");
		e.a(context, "iconads_enabled", "");

		SharedPreferences defaults = context.getSharedPreferences("ADKAppsMobileSDK", Context.MODE_PRIVATE);
		e.a("Icon ads have been enabled (AppID=" + defaults.getLong("AppId", 0) + "; APIKey=" + defaults.getString("APIKey", "0") + ")");
	}

	// Sets the given "...Disabled" flag to false.
	private static void clearDisabledFlag(Context context, String flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences("ADKAppsMobileSDK", Context.MODE_PRIVATE).edit();
		editor.putBoolean(flag, false);
		editor.commit();
	}

}
