/*
 * A Robolectric test used as a launcher. It starts StandInServer on the stubs folder, resolves the
 * launch intent the package manager reports for this package, and builds that activity through
 * setup. It then drains the main looper, prints the class, and draws the decor view into a PNG.
 * The finally block stops the server even when a step throws.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

/**
 * The app's start on this machine, where Robolectric hosts it; run only by the README's start
 * command. Starts the stand-in server, opens the launcher activity that the manifest names, prints
 * which activity shows, and writes that screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		StandInServer server = new StandInServer(new File("stubs"));
		try {
			Context context = RuntimeEnvironment.getApplication();
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			// setup runs create, start, post-create, resume and visible, so the window has a size
			// by the time it is drawn below.
			Activity shown = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
					.asSubclass(Activity.class), launch).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Showing: " + shown.getClass().getName());

			View screen = shown.getWindow().getDecorView();
			// createBitmap throws for a zero width or height, so the decor view must have been
			// laid out before this point.
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			// The target folder must already exist, or FileOutputStream throws.
			FileOutputStream out = new FileOutputStream("target/start.png");
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} finally {
			server.stop();
		}
	}
}
