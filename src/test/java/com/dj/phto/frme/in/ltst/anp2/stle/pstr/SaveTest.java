package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.kms.selfiphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SaveTest extends AppTestBase {

	SaveActivity save;
	ImageView photo;

	@Before
	public void openSaveScreen() {
		EditActivity.editedBitmap = twoColourPicture(200, 150);
		save = Robolectric.buildActivity(SaveActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		photo = (ImageView) save.findViewById(R.id.ivphoto);
	}

	private Bitmap shown() {
		return ((BitmapDrawable) photo.getDrawable()).getBitmap();
	}

	private Bitmap filterAndWait(int position) throws Exception {
		HorizontalListView strip = (HorizontalListView) save.findViewById(R.id.horlist);
		strip.performItemClick(strip.getChildAt(position), position, position);
		assertTrue(pumpUntil(() -> shown() != EditActivity.editedBitmap));
		return shown();
	}

	@Test
	public void filtersApplyToTheEditedPictureAndNeverStack() throws Exception {
		Bitmap original = EditActivity.editedBitmap.copy(Bitmap.Config.ARGB_8888, false);
		int grey = filterAndWait(1).getPixel(10, 10);
		assertTrue(grey != original.getPixel(10, 10));
		assertEquals((grey >> 16) & 0xFF, grey & 0xFF);

		Bitmap sepia = filterAndWait(2);
		assertTrue(sepia.sameAs(FilterTask.apply(original, com.b.a.b.a.get(2))));
		assertTrue(EditActivity.editedBitmap.sameAs(original));
	}

	@Test
	public void aTapOnTheStripChoosesAFilterDespiteTheAdTouchListener() throws Exception {
		View strip = save.findViewById(R.id.horlist);
		int x = strip.getWidth() / 2, y = strip.getHeight() / 2;
		long now = SystemClock.uptimeMillis();
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

		// the tap's click is synchronous; the looper is left alone, since under Robolectric's
		// frozen clock the strip's scroll to the tapped item would never end
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	private Dialog chooseOpacity(int percent, int button) {
		save.findViewById(R.id.ivopacity).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.opacity_seek)).setProgress(percent);
		dialog.findViewById(button).performClick();
		return dialog;
	}

	@Test
	public void opacityOkAppliesThePercentAndCancelKeepsIt() {
		assertFalse(chooseOpacity(50, R.id.opq_ok).isShowing());
		assertEquals(128, save.opacity);
		assertEquals(128, photo.getImageAlpha());

		assertFalse(chooseOpacity(20, R.id.opq_cancel).isShowing());
		assertEquals(128, photo.getImageAlpha());
	}

	@Test
	public void saveWritesAPngIntoMyPhotoEditorAndScansIt() {
		save.findViewById(R.id.ivsave).performClick();

		assertEquals("MyPhotoEditor", SaveActivity.savedFile.getParentFile().getName());
		assertTrue(SaveActivity.savedFile.getName().matches("Photo_\\d{8}_\\d{6}\\.png"));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(SaveActivity.savedFile.getPath(), options);
		assertEquals("image/png", options.outMimeType);
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(SaveActivity.savedFile.getPath()));
		assertEquals("Successfully Save To Gallery", ShadowToast.getTextOfLatestToast());

		// an hour on, at the same minute and second, the first photo stays
		ShadowSystemClock.advanceBy(Duration.ofHours(1));
		save.findViewById(R.id.ivsave).performClick();
		assertEquals(2, SaveActivity.savedFile.getParentFile().list().length);
	}

	@Test
	public void shareSavesThenOffersTheFileToSend() throws Exception {
		save.findViewById(R.id.ivshare).performClick();

		Intent chooser = shadowOf(save).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// a file: URI would throw on Android 7 and later
		assertEquals("com.kms.selfiphotoeditor.provider", stream.getAuthority());
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		Bitmap sent = BitmapFactory.decodeStream(save.getContentResolver().openInputStream(stream));
		assertTrue(sent.sameAs(BitmapFactory.decodeFile(SaveActivity.savedFile.getPath())));
	}

	@Test
	public void myAlbumListsSavedFilesAndOpensOneThroughTheProvider() {
		save.findViewById(R.id.ivsave).performClick();
		save.findViewById(R.id.ivmyalbum).performClick();
		Intent albumIntent = shadowOf(save).getNextStartedActivity();
		MyAlbumActivity album = Robolectric.buildActivity(MyAlbumActivity.class, albumIntent).setup().get();

		GridView grid = (GridView) album.findViewById(R.id.gvmyphoto);
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		Intent view = shadowOf(album).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("com.kms.selfiphotoeditor.provider", view.getData().getAuthority());
		assertNotNull(album.getContentResolver().getType(view.getData()));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		MyAlbumActivity unmounted = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
		assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((GridView) unmounted.findViewById(R.id.gvmyphoto)).getAdapter().getCount());
	}
}
