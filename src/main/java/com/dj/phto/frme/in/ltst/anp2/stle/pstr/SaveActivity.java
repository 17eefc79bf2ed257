/*
 * Shows the edited picture from the static EditActivity.editedBitmap with a row of filter
 * thumbnails, and lets the user change its opacity, save it, share it or open the album. A chosen
 * filter runs in FilterTask and only replaces what photoView shows. Saving and sharing capture
 * whatever captureLayout draws at that moment. saveToGallery sets the static appContext and
 * savedFile that scanMedia and the share step then read, so it has to run before either. Each
 * button, and each touch on the filter row, first advances the ad counter in AdHelper.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.format.Time;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.kms.selfiphotoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@SuppressLint("ClickableViewAccessibility")
public class SaveActivity extends Activity implements View.OnClickListener {

	ImageView photoView, saveButton, shareButton, opacityButton, albumButton;

	LinearLayout captureLayout, touchLayout;
	public HorizontalListView filterList;
	/**
	 * Alpha on the 0 to 255 scale applied to photoView, where 255 is fully opaque; the dialog
	 * shows it as a percent.
	 */
	public int opacity = 255;
    Bitmap savedBitmap;
	Dialog opacityDialog;
	private FilterAdapter thumbnailAdapter = null;

	/**
	 * Both are static and set by saveToGallery: scanMedia reads appContext, and the share case
	 * reads savedFile to build its URI.
	 */
	public static Context appContext;
	public static File savedFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save);
		
	
		// Opening this screen counts once toward the next interstitial.
		AdHelper.countAndShowAd(this.getApplicationContext());

		// capture layout
		captureLayout = (LinearLayout) findViewById(R.id.llayout);
		
		// image view
		photoView = (ImageView) findViewById(R.id.ivphoto);

		photoView.setImageBitmap(EditActivity.editedBitmap);

		touchLayout = (LinearLayout) findViewById(R.id.lltouch);

		// bind buttons
		opacityButton = (ImageView) findViewById(R.id.ivopacity);
		opacityButton.setOnClickListener(this);

		saveButton = (ImageView) findViewById(R.id.ivsave);
		saveButton.setOnClickListener(this);

		shareButton = (ImageView) findViewById(R.id.ivshare);
		shareButton.setOnClickListener(this);

		albumButton = (ImageView) findViewById(R.id.ivmyalbum);
		albumButton.setOnClickListener(this);

		filterList = (HorizontalListView) findViewById(R.id.horlist);
		
		thumbnailAdapter = new FilterAdapter(this, EditActivity.editedBitmap);
		
		filterList.setAdapter(thumbnailAdapter);
		
		
		filterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(final AdapterView<?> parent, final View view, final int position,
					final long id) {
				// The unfiltered picture is shown again at once. The dialog can't be cancelled, so
				// it stays until onFilterDone dismisses it and shows the filtered result.
				photoView.setImageBitmap(EditActivity.editedBitmap);
				
				final ProgressDialog dialog = new ProgressDialog(SaveActivity.this);
				dialog.setCancelable(false);
				dialog.setMessage("Loading...");
				dialog.show();
				
				new FilterTask(SaveActivity.this,EditActivity.editedBitmap,new FilterTask.OnFilterDoneListener() {
					
					@Override
					public void onFilterDone(Bitmap bitmap) {
						dialog.dismiss();
						photoView.setImageBitmap(bitmap);
					}
				}).execute(com.b.a.b.a.get(position));
				
				
				
			}
		});
		
		filterList.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Runs for each touch event the list gets, moves included, so a single swipe can
				// advance the ad counter several times.
				AdHelper.countAndShowAd(getApplicationContext());
				return true;
			}
		});
	}

	private void scanMedia(File file) {
		// Adds the file to the media store so gallery apps can list it; the empty callback ignores
		// the result.
		MediaScannerConnection.scanFile(appContext, new String[] { file.toString() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
					}
				});
	}

	/**
	 * Dropping the old cache first makes getDrawingCache rebuild it from what the layout shows
	 * now, such as a new filter or opacity. The bitmap returned is the view's own drawing cache.
	 */
	public Bitmap captureLayout() {

		captureLayout.destroyDrawingCache();
		captureLayout.setDrawingCacheEnabled(true);
		Bitmap.createBitmap(captureLayout.getDrawingCache());

		return captureLayout.getDrawingCache();
	}

	public void setOpacity(int opacityPercent) {

		// Worked through: 50 percent gives round(127.5) = 128, and getOpacityPercent turns 128
		// back into round(50.2) = 50, so the dialog reopens at the value chosen.
		opacity = Math.round(opacityPercent / 100.0f * 255);
		photoView.setAlpha(opacity);
	}

	/**
	 * Writes the bitmap as PNG into MyPhotoEditor on external storage, then asks the media scanner
	 * to index it. A write error is logged and shown, and the scan still runs.
	 */
	public void saveToGallery(Context context, Bitmap bitmap) {

		appContext = context;
		File sd = Environment.getExternalStorageDirectory();
		File dest = new File(sd.getAbsolutePath() + "/MyPhotoEditor/");
		dest.mkdirs();
		
		Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
		// The name holds the date and time to the second, as Photo_20261215_230509.png.
		// FileOutputStream replaces any existing file with that name.
		savedFile = new File(dest, "Photo_" + now.format("%Y%m%d_%H%M%S") + ".png");

		OutputStream outFile = null;

		try {
			outFile = new FileOutputStream(savedFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outFile);
			outFile.flush();
			outFile.close();
			
			Toast.makeText(getApplicationContext(), "Successfully Save To Gallery", Toast.LENGTH_SHORT).show();
			
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Save failed", Toast.LENGTH_SHORT).show();
		} finally {
			try {
				if (outFile != null) {
					outFile.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		scanMedia(savedFile);
	}

	public int getOpacityPercent() {

		int percent = Math.round(opacity / 255.0f * 100);

		return percent;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ivopacity:

			AdHelper.countAndShowAd(this.getApplicationContext());

			// A new dialog is built on each click. Its seek bar works in percent from 0 to 100,
			// opacity changes only when the OK image is tapped, and cancel leaves it as it was.
			opacityDialog = new Dialog(SaveActivity.this);
			opacityDialog.setTitle("Opacity Level");
			opacityDialog.setContentView(R.layout.opacity_chooser);
			
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	        // Copying the window's attributes first keeps its other settings; only width, height
	        // and gravity change, so the dialog spans the screen width.
	        lp.copyFrom(opacityDialog.getWindow().getAttributes());
	        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	        lp.gravity = Gravity.CENTER;

	        opacityDialog.getWindow().setAttributes(lp);

			final TextView opacityText = (TextView) opacityDialog.findViewById(R.id.opq_txt);

			final SeekBar bar = (SeekBar) opacityDialog.findViewById(R.id.opacity_seek);
			bar.setMax(100);

			int currentOpacity = getOpacityPercent();

			opacityText.setText(currentOpacity + "%");
			bar.setProgress(currentOpacity);

			bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

					opacityText.setText(Integer.toString(progress) + "%");
				}
			});

			ImageView choose = (ImageView) opacityDialog.findViewById(R.id.opq_ok);
			choose.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					setOpacity(bar.getProgress());

					opacityDialog.dismiss();

				}
			});
			
			ImageView cancel = (ImageView) opacityDialog.findViewById(R.id.opq_cancel);
			cancel.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					opacityDialog.dismiss();

				}
			});

			opacityDialog.show();
			break;

		case R.id.ivsave:
			AdHelper.countAndShowAd(this.getApplicationContext());

			savedBitmap = captureLayout();
			
			saveToGallery(getApplicationContext(), savedBitmap);
			
			break;
		case R.id.ivshare:

			AdHelper.countAndShowAd(this.getApplicationContext());

			
			// Saving first points savedFile at the new PNG that is then shared.
			saveToGallery(getApplicationContext(), captureLayout());
			
			Uri uri;
			// content URI through FileProvider on API 24 and above, as My Album does
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				// The authority must match the one the app declares for its FileProvider, or
				// getUriForFile throws.
				uri = FileProvider.getUriForFile(getApplicationContext(),
						getApplicationContext().getPackageName() + ".provider", savedFile);
			} else {
				uri = Uri.fromFile(savedFile);
			}
			
			Intent shareIntent = new Intent();
			// Lets the app picked in the chooser read the content URI; without the grant it
			// couldn't open a FileProvider file.
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(shareIntent, "Share Photo "));
			
			break;
		case R.id.ivmyalbum:

			AdHelper.countAndShowAd(this.getApplicationContext());

			Intent albumIntent = new Intent(SaveActivity.this, MyAlbumActivity.class);
			startActivity(albumIntent);
			break;

		}

	}

}
