/*
 * Drives EditActivity on a 300x200 two-colour picture. Buttons that start another screen are
 * followed by taking the started intent and building that activity, so the sticker, quote and text
 * screens act on the editor's static stickerLayout. The tests then check its child count and
 * topmost child. Other tests add stickers directly, drag one, delete them, and check the bitmap
 * handed to SaveActivity.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.SeekBar;

import com.kms.selfiphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class EditorTest extends AppTestBase {

	EditActivity editor;

	@Before
	public void openEditor() {
		// The editor is built after this is set, and the arrow test expects the picture's red left
		// half at pixel 10,10.
		SelectFrameActivity.selectedBitmap = twoColourPicture(300, 200);
		editor = Robolectric.buildActivity(EditActivity.class).setup().get();
	}

	private Activity open(int buttonId) throws Exception {
		// The click must start an activity; otherwise getNextStartedActivity gives null and the
		// next line throws.
		editor.findViewById(buttonId).performClick();
		Intent next = shadowOf(editor).getNextStartedActivity();
		// The screen is built from the exact intent that was started, so any extras reach it.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private View topSticker() {
		// Later children draw above earlier ones, so the last child is the topmost sticker.
		return EditActivity.stickerLayout.getChildAt(EditActivity.stickerLayout.getChildCount() - 1);
	}

	private void assertGridAddsOnTop(int buttonId, int position, int drawableId) throws Exception {
		Activity grid = open(buttonId);
		int before = EditActivity.stickerLayout.getChildCount();
		GridView gridView = (GridView) grid.findViewById(R.id.gridView1);
		// performItemClick runs the grid's item-click listener as a tap would. Position and id are
		// both the index, since getItemId returns the position.
		gridView.performItemClick(gridView.getChildAt(position), position, position);

		assertEquals(before + 1, EditActivity.stickerLayout.getChildCount());
		Bitmap shown = ((BitmapDrawable) ((StickerView) topSticker()).getDrawable()).getBitmap();
		// sameAs compares size and pixels, so the sticker must carry the drawable decoded as
		// decodeResource decodes it, not a rescaled copy.
		assertTrue(shown.sameAs(BitmapFactory.decodeResource(editor.getResources(), drawableId)));
		// The grid screen must close itself after one pick.
		assertTrue(grid.isFinishing());
	}

	@Test
	public void secondStickerOfTheGridGoesOnThePicture() throws Exception {
		assertGridAddsOnTop(R.id.ivsticker, 1, StickerAdapter.stickerIds[1]);
	}

	@Test
	public void quoteOfTheGridGoesOnThePicture() throws Exception {
		assertGridAddsOnTop(R.id.ivquotes, 2, QuoteAdapter.quoteIds[2]);
	}

	@Test
	public void styledColouredTextBecomesASticker() throws Exception {
		TextActivity text = (TextActivity) open(R.id.ivtext);
		EditText input = (EditText) text.findViewById(R.id.editText1);
		input.setText("Hello");
		text.findViewById(R.id.btnbold).performClick();
		assertEquals(Typeface.BOLD, input.getTypeface().getStyle());
		Typeface firstFont = input.getTypeface();
		((Gallery) text.findViewById(R.id.fontgallery)).performItemClick(null, 1, 1);
		assertEquals(1, text.fontIndex);
		assertTrue(firstFont != input.getTypeface());
		assertEquals(Typeface.BOLD, input.getTypeface().getStyle());
		text.findViewById(R.id.btnregular).performClick();
		assertEquals(Typeface.NORMAL, input.getTypeface().getStyle());
		((SeekBar) text.findViewById(R.id.sbfontsize)).setProgress(30);
		// The bar's progress and fontSize differ: a progress of 30 must give a fontSize of 40.
		assertEquals(40, text.fontSize);

		text.findViewById(R.id.btncolor).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// Pressing the positive button with no other choice must leave the text at 0xFFF80979, and
		// the idle lets the dialog's posted callbacks run first.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0xFFF80979, input.getCurrentTextColor());

		int before = EditActivity.stickerLayout.getChildCount();
		text.findViewById(R.id.btnadd).performClick();
		assertTrue(text.isFinishing());
		assertEquals(before + 1, EditActivity.stickerLayout.getChildCount());
		Bitmap sticker = ((BitmapDrawable) ((StickerView) topSticker()).getDrawable()).getBitmap();
		// The sticker is a bitmap drawn from the text, so a single pixel of the chosen colour
		// shows the colour was carried over.
		assertTrue(hasColour(sticker, 0xFFF80979));

		TextActivity cancelled = (TextActivity) open(R.id.ivtext);
		// Cancel must close the screen and add nothing.
		cancelled.findViewById(R.id.btncancel).performClick();
		assertTrue(cancelled.isFinishing());
		assertEquals(before + 1, EditActivity.stickerLayout.getChildCount());
	}

	/**
	 * Scans row by row for an exact ARGB match and stops at the first hit.
	 */
	private static boolean hasColour(Bitmap bitmap, int colour) {
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (bitmap.getPixel(x, y) == colour) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void deleteRemovesTheTopStickerButNeverThePhoto() {
		// stickerLayout starts with one child, rlayout1, so after these two additions it holds
		// three.
		EditActivity.addStickerView(editor, editor.getResources().getDrawable(StickerAdapter.stickerIds[0]));
		View first = topSticker();
		EditActivity.addStickerView(editor, editor.getResources().getDrawable(StickerAdapter.stickerIds[1]));

		editor.findViewById(R.id.ivdelete).performClick();
		assertEquals(2, EditActivity.stickerLayout.getChildCount());
		assertSame(first, topSticker());
		// The second delete removes the remaining sticker, and the third finds only the photo,
		// which must stay as child 0.
		editor.findViewById(R.id.ivdelete).performClick();
		editor.findViewById(R.id.ivdelete).performClick();
		assertEquals(1, EditActivity.stickerLayout.getChildCount());
		assertSame(editor.findViewById(R.id.rlayout1), EditActivity.stickerLayout.getChildAt(0));
	}

	@Test
	public void dragMovesAStickerByTheFingersTravel() {
		EditActivity.addStickerView(editor, editor.getResources().getDrawable(StickerAdapter.stickerIds[0]));
		View sticker = topSticker();
		float x = sticker.getX(), y = sticker.getY();
		long now = SystemClock.uptimeMillis();
		// All three events share one time. The moves go from 20,20 to 50,35 and then to 60,45,
		// steps of 30,15 and 10,10, which add up to 40,25.
		sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
		sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 35, 0));
		sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 45, 0));

		assertEquals(x + 40, sticker.getX(), 0.01);
		assertEquals(y + 25, sticker.getY(), 0.01);
	}

	@Test
	public void arrowHandsTheSaveScreenTheWholePicture() {
		// Lets pending layout work run before the capture, whose size the test then compares with
		// stickerLayout's.
		shadowOf(Looper.getMainLooper()).idle();
		editor.findViewById(R.id.ivarrow).performClick();

		Intent save = shadowOf(editor).getNextStartedActivity();
		assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
		assertEquals(EditActivity.stickerLayout.getWidth(), EditActivity.editedBitmap.getWidth());
		assertEquals(EditActivity.stickerLayout.getHeight(), EditActivity.editedBitmap.getHeight());
		// 0xFFC82828 is rgb(200,40,40), the red left half of the picture, so the photo itself is
		// in the capture.
		assertEquals(0xFFC82828, EditActivity.editedBitmap.getPixel(10, 10));
	}
}
