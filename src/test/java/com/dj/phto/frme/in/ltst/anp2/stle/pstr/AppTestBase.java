/*
 * Base for the app's Robolectric tests. Before each test it resets the AdConfig,
 * SelectFrameActivity and EditActivity statics, mounts external storage and empties FileProvider's
 * root cache. After each test it stops the StandInServer, if startServer made one. pump and
 * pumpUntil alternate draining the main looper with short sleeps, so callbacks posted from other
 * threads get delivered.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Resets the app's statics between tests, mounts external storage, and pumps the main looper
 * while background work (HTTP, AsyncTask) finishes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	StandInServer server;

	@Before
	public void resetApp() throws Exception {
		// These statics outlive a single test, so each test starts from a zero ad counter, all
		// pending flags set, no cached items and no bitmaps.
		AdConfig.adCounter = 0;
		AdConfig.pendingAd = true;
		AdConfig.editorAdPending = true;
		AdConfig.albumAdPending = true;
		AdConfig.cachedItems = null;
		SelectFrameActivity.selectedBitmap = null;
		EditActivity.editedBitmap = null;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// on a device DCIM lies inside external storage; Robolectric keeps the two apart
		ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
		// FileProvider keeps its roots in a static cache, but each test has its own storage folder
		Field roots = FileProvider.class.getDeclaredField("sCache");
		roots.setAccessible(true);
		((Map<?, ?>) roots.get(null)).clear();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Tests that send HTTP requests call this, and stopServer closes the server after the test.
	 */
	void startServer() throws Exception {
		server = new StandInServer(new File("stubs"));
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static boolean pumpUntil(Callable<Boolean> condition) throws Exception {
		return pump(10000, condition);
	}

	/**
	 * Returns true as soon as the condition holds after an idle, and false once millis have
	 * passed. So pump(1000, () -> false) simply runs the looper for about a second.
	 */
	static boolean pump(long millis, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			// The sleep gives background threads time to post their results before the next idle.
			Thread.sleep(20);
		}
		return false;
	}

	/** A picture of two colours, left red and right blue. */
	static Bitmap twoColourPicture(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(200, 40, 40));
		// The clip limits the second fill to x from width/2 onward. At 300x200, columns 0 to 149
		// stay rgb(200,40,40) and columns 150 to 299 become rgb(30,60,220).
		canvas.clipRect(width / 2, 0, width, height);
		canvas.drawColor(Color.rgb(30, 60, 220));
		return bitmap;
	}
}
