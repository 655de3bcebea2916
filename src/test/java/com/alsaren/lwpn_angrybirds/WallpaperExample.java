package com.alsaren.lwpn_angrybirds;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the wallpaper as the system would (see WallpaperHost), touches and drags on it, changes
 * settings, and prints what each frame did. Not part of the default test run:
 * mvn -B test -Dtest=WallpaperExample
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperExample {
	private WallpaperHost host;
	private int frame;

	@Test
	public void run() throws Exception {
		host = new WallpaperHost();
		show("started, snow, all pictures every 2 s", 20);
		host.touch(MotionEvent.ACTION_DOWN, 240, 400);
		show("touched the centre", 10);
		host.touch(MotionEvent.ACTION_MOVE, 120, 250);
		show("dragged up and left", 10);
		WallpaperHost.set("Falling_stuff", "2");
		show("Falling_stuff 2: hearts", 20);
		WallpaperHost.set("Falling_stuff", "0");
		WallpaperHost.set("Image", "7");
		show("Falling_stuff 0 and Image 7", 5);
	}

	private void show(String what, int frames) {
		System.out.println("-- " + what);
		for (int i = 0; i < frames; i++) {
			host.frames(1);
			float deepest = 0;
			for (float[] row : host.renderer().waveCurrent) {
				for (float height : row) {
					deepest = Math.min(deepest, height);
				}
			}
			System.out.printf("frame %3d  picture %2d  deepest ripple %7.3f  particles %s%n", ++frame, host.picture(), deepest,
					host.particleTexture() != 0 ? "drawn" : "none");
		}
	}
}
