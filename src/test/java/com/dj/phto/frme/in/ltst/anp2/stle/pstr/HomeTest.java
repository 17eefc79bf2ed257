package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.kms.selfiphotoeditor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class HomeTest extends AppTestBase {

	@Test
	public void launcherOpensHomeScreenAndLoadsItsAd() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity home = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();

		assertTrue(home instanceof SelectFrameActivity);
		assertNotNull(home.findViewById(R.id.camera));
		assertNotNull(home.findViewById(R.id.file));
		assertEquals("Selfi PhotoEditor (Example Studio)", home.getTitle().toString());
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
	}
}
