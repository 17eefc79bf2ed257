/*
 * Tests the home screen, SelectFrameActivity: its launcher intent, push registration against
 * StandInServer, picking a picture through a content provider, capturing one through a camera
 * intent, and the interstitial count. Pictures are written as JPEG files in external storage.
 * assertEditorShows then follows the started intent into EditActivity and checks the size of the
 * bitmap behind backgroundView. The nested Gallery provider answers the pick test's path query.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.kms.selfiphotoeditor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class HomeTest extends AppTestBase {

	@Test
	public void launcherOpensHomeScreenAndLoadsItsAd() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Builds whichever activity the manifest makes the launcher, so the instanceof check fails
		// if that is not SelectFrameActivity.
		Activity home = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();

		assertTrue(home instanceof SelectFrameActivity);
		assertNotNull(home.findViewById(R.id.camera));
		assertNotNull(home.findViewById(R.id.file));
		assertEquals("Selfi PhotoEditor (Example Studio)", home.getTitle().toString());
		// Exactly one log line under the tag Ads must appear while the home screen starts.
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
	}

	@Test
	public void eachResumeRegistersForPushUntilTheServerHasTheId() throws Exception {
		// The registration post needs a server to answer, so this test starts one, and AppTestBase
		// stops it afterwards.
		startServer();
		ActivityController<SelectFrameActivity> home = Robolectric.buildActivity(SelectFrameActivity.class).setup();
		// The id is read after setup, so the first resume has already created it.
		final String id = PreferenceManager.getDefaultSharedPreferences(home.get())
				.getString(PushRegistrar.REGISTRATION_ID, null);
		// Waits until the success callback has copied the id into SENT_ID.
		assertTrue(pumpUntil(() -> id.equals(PreferenceManager.getDefaultSharedPreferences(home.get())
				.getString(PushRegistrar.SENT_ID, null))));
		assertEquals(1, server.registrations.size());
		assertEquals(id, server.registrations.get(0).get("regId"));
		assertEquals("Sample Photo Frame pr", server.registrations.get(0).get("appName"));

		// The second resume finds SENT_ID equal to the id and sends nothing. The one-second pump
		// gives any stray request time to arrive.
		home.pause().resume();
		pump(1000, () -> false);
		assertEquals(1, server.registrations.size());
	}

	/** The gallery: answers the MediaColumns.DATA query with the path that the test gives. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static, so the test can set the answer before Robolectric creates the provider.
		 */
		static String path;

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return "image/jpeg"; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.MediaColumns.DATA });
			// Every query gets one row holding path, whatever the URI, projection or selection.
			cursor.addRow(new Object[] { path });
			return cursor;
		}
	}

	@Test
	public void galleryPickOpensTheEditorWithBothSidesAtLeast700() throws Exception {
		File picture = new File(Environment.getExternalStorageDirectory(), "big.jpg");
		// The editor must show this 3000x2000 picture at 1500x1000, half of each side. Halving
		// again to 750x500 would take the height below 700.
		write(twoColourPicture(3000, 2000), picture);
		Gallery.path = picture.getPath();
		// Registers the provider under the authority gallery.example, which the second result URI
		// names.
		Robolectric.setupContentProvider(Gallery.class, "gallery.example");

		SelectFrameActivity home = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
		home.findViewById(R.id.file).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// a provider that gives no file path
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://cloud.example/images/1")));
		// An authority with no provider yields no path, so the home screen must report the problem
		// and stay open for another pick.
		assertEquals("Problem in file", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());

		// The same pick intent is answered a second time, and this time the provider returns the
		// written file.
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery.example/images/1")));

		assertEditorShows(home, 1500, 1000);
	}

	@Test
	public void cameraCaptureOpensTheEditorWithThePhoto() throws Exception {
		// A matching activity must exist so that the capture intent resolves to something the home
		// screen can start.
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "com.example.camera";
		camera.activityInfo.name = "Camera";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		ActivityController<SelectFrameActivity> controller = Robolectric.buildActivity(SelectFrameActivity.class).setup();
		// with no DCIM/Camera folder there is nowhere for the photo to go
		controller.get().findViewById(R.id.camera).performClick();
		assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
		assertEquals("Sorry! Failed to capture image", ShadowToast.getTextOfLatestToast());

		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		folder.mkdirs();
		controller.get().findViewById(R.id.camera).performClick();
		ShadowActivity.IntentForResult capture = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertEquals(100, capture.requestCode);
		Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The output URI must come from a FileProvider under this authority, which is how the
		// camera app gets a place to write.
		assertEquals("com.kms.selfiphotoeditor.provider", output.getAuthority());
		// the home screen may be recreated while the camera is open
		SelectFrameActivity home = controller.recreate().get();
		// captureUriString must survive recreate. The test writes the 800x600 photo at its path,
		// as the camera would.
		write(twoColourPicture(800, 600), new File(Uri.parse(home.captureUriString).getPath()));
		shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());

		// An 800x600 photo must arrive at 100x75, an eighth of each side.
		assertEditorShows(home, 100, 75);
	}

	private static void write(Bitmap bitmap, File file) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		// JPEG at quality 90 shifts colours slightly, which is why these tests compare only sizes.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	private static void assertEditorShows(SelectFrameActivity home, int width, int height) {
		Intent edit = shadowOf(home).getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
		assertTrue(home.isFinishing());
		// Building the editor from the intent fills the static backgroundView that the next line
		// reads.
		Robolectric.buildActivity(EditActivity.class, edit).setup();
		Bitmap shown = ((BitmapDrawable) EditActivity.backgroundView.getDrawable()).getBitmap();
		assertEquals(width, shown.getWidth());
		assertEquals(height, shown.getHeight());
	}

	@Test
	public void seventhCountedActionShowsAnInterstitialAndRestartsTheCount() throws Exception {
		EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();
		// Six counted clicks must leave the counter at 6 and log nothing under Ads.
		for (int i = 1; i <= 6; i++) {
			editor.findViewById(R.id.ivdelete).performClick();
		}
		pump(1000, () -> false);
		assertEquals(6, AdConfig.adCounter);
		assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());

		// The seventh click must reset the counter to 0 and request an interstitial, whose log
		// line contains the admob_intersitials string.
		editor.findViewById(R.id.ivdelete).performClick();
		assertEquals(0, AdConfig.adCounter);
		assertTrue(pumpUntil(() -> ShadowLog.getLogsForTag("Ads").size() == 1));
		assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.contains(
				editor.getString(R.string.admob_intersitials)));
	}
}
