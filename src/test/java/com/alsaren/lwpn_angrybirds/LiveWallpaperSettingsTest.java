/*
 * Robolectric tests for the LiveWallpaperSettings preference screen, each on a freshly set-up
 * activity. They check that every list preference accepts its default, the name of the preferences
 * file, the analytics log on start and stop, and the intents that three entries start. The entries
 * are clicked through the screen's ListView, as a tap would do.
 */
package com.alsaren.lwpn_angrybirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {

	/**
	 * setup() takes the activity through create, start and resume, so the EasyTracker start entry
	 * is logged before any test body runs.
	 */
	private final ActivityController<LiveWallpaperSettings> controller = Robolectric.buildActivity(LiveWallpaperSettings.class).setup();
	private final LiveWallpaperSettings settings = controller.get();

	/** Clicks the preference with this key on the open screen and returns the intent it started. */
	private Intent click(String key) {
		// Runs pending main-looper tasks first, so the list reflects the screen before its adapter
		// is searched.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = settings.getListView();
		for (int position = 0; position < list.getAdapter().getCount(); position++) {
			// The adapter's items are the Preference objects themselves, so the match is by
			// instance, not by key.
			if (list.getAdapter().getItem(position) == settings.findPreference(key)) {
				list.performItemClick(null, position, position);
				// Null if the click started nothing, which is why bestOfferOpensSmartWall checks
				// for null first.
				return shadowOf(settings).getNextStartedActivity();
			}
		}
		// Reached when no adapter item is the preference with this key.
		throw new AssertionError("no " + key + " on the screen");
	}

	@Test
	public void opensWithEverySettingTheRendererReads() {
		String[][] keysAndDefaults = { { "Falling_stuff", "1" }, { "Interval", "2" }, { "Image", "-1" }, { "Size", "1" },
				{ "Speed", "1.3" }, { "Density", "4.5" } };
		for (String[] keyAndDefault : keysAndDefaults) {
			ListPreference preference = (ListPreference) settings.findPreference(keyAndDefault[0]);
			// findIndexOfValue returns -1 when the default is not among the entry values, so this
			// fails if, say, "1.3" were dropped from Speed's values.
			assertTrue(keyAndDefault[0], preference.findIndexOfValue(keyAndDefault[1]) >= 0);
		}
		// Image must offer 17 entry values; its default "-1" is checked above.
		assertEquals(17, ((ListPreference) settings.findPreference("Image")).getEntryValues().length);
		// Must match the file that WallpaperHost.set writes, which the wallpaper tests rely on.
		assertEquals("com.droidcounty.lwpn_angrybirds", settings.getPreferenceManager().getSharedPreferencesName());
	}

	@Test
	public void reportsStartAndStopToAnalytics() {
		// Pausing and then stopping logs activityStop, so entry 0 is the start from setup and
		// entry 1 is the stop, in that order.
		controller.pause().stop();
		assertEquals("activityStart LiveWallpaperSettings", ShadowLog.getLogsForTag("EasyTracker").get(0).msg);
		assertEquals("activityStop LiveWallpaperSettings", ShadowLog.getLogsForTag("EasyTracker").get(1).msg);
	}

	@Test
	public void shareSendsTheText() {
		Intent intent = click("wallpaper_menu_share");
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertEquals("check out #Angry Birds live wallpaper#", intent.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the opening of the text is checked, so its ending can change freely.
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).startsWith("check out the best live wallpaper of this year."));
	}

	@Test
	public void getMoreOpensTheDeveloperPage() {
		Intent intent = click("wallpaper_menu_getMore");
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://developer.example", intent.getDataString());
	}

	@Test
	public void bestOfferOpensSmartWall() {
		Intent intent = click("wallpaper_menu_bestOffer");
		assertNotNull(intent);
		// The click must start SmartWallActivity by explicit component.
		assertEquals(SmartWallActivity.class.getName(), intent.getComponent().getClassName());
	}
}
