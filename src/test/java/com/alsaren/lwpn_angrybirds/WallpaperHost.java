package com.alsaren.lwpn_angrybirds;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.backends.android.AndroidGraphicsLiveWallpaper;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService.AndroidWallpaperEngine;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Plays the system's part for LiveWallpaper, with Robolectric as the host: the wallpaper manager
 * binds the service, creates an engine and a 480x800 surface, and the GL thread (on the GL device
 * stand-in) drives libGDX 0.9.9's own backend, which creates and renders the wallpaper.
 */
final class WallpaperHost {
	static final int WIDTH = 480;
	static final int HEIGHT = 800;

	final LiveWallpaper service;
	final AndroidWallpaperEngine engine;
	final GLDeviceStandIn device = new GLDeviceStandIn();
	private final GLSurfaceView.Renderer graphics;

	WallpaperHost() throws Exception {
		try {
			// As the backend's static initialiser would, but failing each time where the natives cannot load.
			new SharedLibraryLoader().load("gdx");
		} catch (Throwable e) {
			Assume.assumeNoException("libGDX 0.9.9's natives (x86 only) cannot load on " + System.getProperty("os.arch"), e);
		}
		service = Robolectric.setupService(LiveWallpaper.class);
		engine = (AndroidWallpaperEngine) service.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		// The backend's GLSurfaceView starts a GL thread of its own that cannot run here: stop it.
		Field view = AndroidGraphicsLiveWallpaper.class.getDeclaredField("view");
		view.setAccessible(true);
		Object surfaceView = view.get(service.getLiveWallpaper().getGraphics());
		Method onDestroy = surfaceView.getClass().getMethod("onDestroy");
		onDestroy.setAccessible(true);
		onDestroy.invoke(surfaceView);
		engine.onSurfaceChanged(holder, PixelFormat.RGB_565, WIDTH, HEIGHT);
		engine.onResume();
		graphics = (GLSurfaceView.Renderer) service.getLiveWallpaper().getGraphics();
		graphics.onSurfaceCreated(device.gl, null);
		graphics.onSurfaceChanged(device.gl, WIDTH, HEIGHT);
	}

	WaterRippleRenderer renderer() {
		return (WaterRippleRenderer) service.getLiveWallpaper().getApplicationListener();
	}

	/** Renders frames; device.drawnTextures then holds the texture of each draw call of the last. */
	void frames(int count) {
		for (int i = 0; i < count; i++) {
			device.drawnTextures.clear();
			graphics.onDrawFrame(device.gl);
		}
	}

	/** The index of the picture the last frame drew the water with. */
	int picture() {
		for (int i = 0; i < renderer().textures.length; i++) {
			if (renderer().textures[i].getTextureObjectHandle() == device.drawnTextures.get(0)) {
				return i;
			}
		}
		return -1;
	}

	/** The texture the last frame drew particles with, or 0 when it drew none. */
	int particleTexture() {
		return device.drawnTextures.size() > 1 ? device.drawnTextures.get(1) : 0;
	}

	/** Commits a setting to the preferences file that the settings screen writes. */
	static void set(String key, String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.droidcounty.lwpn_angrybirds", 0).edit().putString(key, value).commit();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}
}
