package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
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
	public void resetApp() {
		AdConfig.adCounter = 0;
		AdConfig.pendingAd = true;
		AdConfig.feedbackEnabled = true;
		AdConfig.exitAdEnabled = true;
		AdConfig.cachedItems = null;
		SelectFrameActivity.selectedBitmap = null;
		EditActivity.editedBitmap = null;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	void startServer() throws Exception {
		server = new StandInServer(new File("stubs"));
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static boolean pumpUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			Thread.sleep(20);
		}
		return false;
	}

	/** A picture of two colours, left red and right blue. */
	static Bitmap twoColourPicture(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(200, 40, 40));
		canvas.clipRect(width / 2, 0, width, height);
		canvas.drawColor(Color.rgb(30, 60, 220));
		return bitmap;
	}
}
