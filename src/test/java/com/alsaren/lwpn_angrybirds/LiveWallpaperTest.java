/*
 * Robolectric tests that run the live wallpaper through WallpaperHost and read results from what
 * GLDeviceStandIn records. In each frame, the first drawn texture counts as the picture and a
 * second one as the particles. Settings change by committing to the preferences file between
 * frames, and WallpaperHost skips a test where the natives cannot load. The tests cover the ad
 * activities started at creation and on destroy, picture cycling and choice, the falling-stuff
 * setting, and a touch that stirs only the water near the touched cell.
 */
package com.alsaren.lwpn_angrybirds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.ListPreference;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The wallpaper through libGDX 0.9.9's own backend, with WallpaperHost playing the system. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

	/**
	 * Shadow of the application, which collects the activities that the service starts.
	 */
	private final ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());

	@Test
	public void startInitialisesTheAdsAndCreatesTheRenderer() throws Exception {
		WallpaperHost host = new WallpaperHost();
		assertTrue(host.renderer().ready);
		// getNextStartedActivity returns the earliest start, so SendDroidActivity must be the
		// first activity launched during creation.
		assertEquals(SendDroidActivity.class.getName(), application.getNextStartedActivity().getComponent().getClassName());
		assertEquals("YOUR_ZALLERIX_API_KEY", host.service.getSharedPreferences("ADKAppsMobileSDK", 0).getString("APIKey", null));
	}

	@Test
	public void cyclesThePicturesEveryInterval() throws Exception {
		WallpaperHost host = new WallpaperHost();
		WallpaperHost.set("Interval", "1");
		host.frames(1);
		assertEquals(0, host.picture());
		// Wall-clock time, not the Robolectric clock: frames are rendered for 1.1 s, just past the
		// 1 s interval, so the next frame must show picture 1.
		long start = System.currentTimeMillis();
		while (System.currentTimeMillis() - start < 1100) {
			host.frames(1);
		}
		host.frames(1);
		assertEquals(1, host.picture());
	}

	@Test
	public void showsTheChosenPicture() throws Exception {
		WallpaperHost host = new WallpaperHost();
		// The value is committed before the next frame, so a single frame shows whether Image is
		// reread; picture() returns an index into textures, so 5 means textures[5].
		WallpaperHost.set("Image", "5");
		host.frames(1);
		assertEquals(5, host.picture());
	}

	@Test
	public void fallingStuffFollowsTheSetting() throws Exception {
		WallpaperHost host = new WallpaperHost();
		// With default settings, ten frames must yield a second draw call; its texture is kept as
		// the snow texture.
		host.frames(10);
		int snow = host.particleTexture();
		assertNotEquals(0, snow);
		// Hearts, chosen on the settings screen while the wallpaper runs.
		LiveWallpaperSettings settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
		((ListPreference) settings.findPreference("Falling_stuff")).setValue("2");
		// Setting the value through the ListPreference writes the same file, so after ten frames
		// the particles must use a texture other than snow's.
		host.frames(10);
		assertNotEquals(0, host.particleTexture());
		assertNotEquals(snow, host.particleTexture());
		// With Falling_stuff at 0, the very next frame must draw the water only.
		WallpaperHost.set("Falling_stuff", "0");
		host.frames(1);
		assertEquals(0, host.particleTexture());
	}

	@Test
	public void snowTurnedOnAfterStartingWithoutFallingStuffFalls() throws Exception {
		// Set before the host exists, so the wallpaper starts without falling stuff; switching to
		// 1 later must still bring particles within ten frames.
		WallpaperHost.set("Falling_stuff", "0");
		WallpaperHost host = new WallpaperHost();
		host.frames(1);
		assertEquals(0, host.particleTexture());
		WallpaperHost.set("Falling_stuff", "1");
		host.frames(10);
		assertNotEquals(0, host.particleTexture());
	}

	@Test
	public void touchRipplesTheWaterAroundTheTouchedCell() throws Exception {
		WallpaperHost host = new WallpaperHost();
		host.frames(2);
		// The camera looks straight down on grid cell (20, 20) from the screen's centre.
		host.touch(MotionEvent.ACTION_DOWN, WallpaperHost.WIDTH / 2, WallpaperHost.HEIGHT / 2);
		host.frames(1);
		WaterRippleRenderer renderer = host.renderer();
		// Summing absolute values accepts a nonzero height of either sign in either buffer at the
		// touched cell.
		assertNotEquals(0, Math.abs(renderer.waveCurrent[20][20]) + Math.abs(renderer.waveNext[20][20]), 0);
		// Both loops run to GRID_CELLS inclusive, so each array side holds GRID_CELLS + 1 points.
		for (int x = 0; x <= WaterRippleRenderer.GRID_CELLS; x++) {
			for (int z = 0; z <= WaterRippleRenderer.GRID_CELLS; z++) {
				// Chebyshev distance: for example, (33, 20) must stay exactly flat after one
				// frame, while (32, 20) is not checked.
				if (Math.max(Math.abs(x - 20), Math.abs(z - 20)) > 12) {
					assertEquals(0, renderer.waveCurrent[x][z], 0);
					assertEquals(0, renderer.waveNext[x][z], 0);
				}
			}
		}
	}

	@Test
	public void removingTheWallpaperStartsTheSecondAdActivity() throws Exception {
		WallpaperHost host = new WallpaperHost();
		host.frames(1);
		// Drops the SendDroidActivity start from creation, so the next started activity is the one
		// that onDestroy launches.
		application.clearNextStartedActivities();
		host.service.onDestroy();
		assertEquals(SendDroidActivity2.class.getName(), application.getNextStartedActivity().getComponent().getClassName());
	}
}
