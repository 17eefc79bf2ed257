/*
 * Runs the editing screen, where a background layout shows the chosen picture and a sticker layout
 * above it takes StickerViews. The layouts are static so that FrameActivity can call
 * addStickerView after the user picks an item. The sticker or quote category reaches FrameActivity
 * through the shared preference key "all", with 1 for stickers and 2 for quotes. The arrow button
 * copies the sticker layout into the static editedBitmap and then opens SaveActivity. onCreate
 * must run before either static add method, because both use the layouts that it assigns.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kms.selfiphotoeditor.R;

@SuppressLint("ClickableViewAccessibility")
public class EditActivity extends Activity implements View.OnClickListener {
	/**
	 * Default shared preferences, assigned in onCreate and used only to pass the chosen category
	 * to FrameActivity.
	 */
	SharedPreferences prefs;
	/**
	 * Static so other activities can add stickers to it; its drawing cache is what the arrow
	 * button turns into the saved picture.
	 */
	static RelativeLayout stickerLayout;
	static RelativeLayout backgroundLayout;
	static StickerView backgroundView;
	static Drawable selectedFrame;
	/**
	 * Each new sticker takes the current value and then bumps it, giving ids 1000, 1001, 1002 and
	 * so on; being static, the count carries across instances of this activity.
	 */
	static int nextViewId = 1000;// for adding stickers dynamically
	static Drawable backgroundDrawable;
	static Drawable alternateBackgroundDrawable;
	/**
	 * Public and static so it outlives this activity; the arrow button sets it right before
	 * SaveActivity is started.
	 */
	public static Bitmap editedBitmap;
	ImageView stickerButton, quotesButton, textButton, deleteButton,
			arrowButton;
	public int opacity = 255;

	int defaultFrame = 1;

	/**
	 * Children added later draw above earlier ones in the RelativeLayout, so the newest sticker
	 * sits on top.
	 */
	public static void addStickerView(Context activity, Drawable drawable) {
		StickerView stickerView = new StickerView(activity, drawable);
		stickerLayout.addView(stickerView);
        stickerView.setId(nextViewId++);
	}

	/**
	 * Each call adds another view to backgroundLayout, and the field keeps only the latest one,
	 * which is the view onCreate's else branch removes.
	 */
	public static void setBackgroundView(Context activity, Drawable drawable) {
		backgroundView = new StickerView(activity, drawable);
		backgroundLayout.addView(backgroundView);
	}

	/**
	 * Must run after setContentView, since every lookup reads the inflated activity_edit layout.
	 */
	public void findViews() {
		stickerButton = (ImageView) findViewById(R.id.ivsticker);
		stickerButton.setOnClickListener(this);

		quotesButton = (ImageView) findViewById(R.id.ivquotes);
		quotesButton.setOnClickListener(this);

		textButton = (ImageView) findViewById(R.id.ivtext);
		textButton.setOnClickListener(this);

		deleteButton = (ImageView) findViewById(R.id.ivdelete);
		deleteButton.setOnClickListener(this);

		arrowButton = (ImageView) findViewById(R.id.ivarrow);
		arrowButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivsticker:
			AdHelper.countAndShowAd(getApplicationContext());
			AdHelper.preloadInterstitial(getApplicationContext());
			// The flag is cleared here, so the extra preload happens only on the first sticker or
			// quote tap after something sets it.
			if(AdConfig.editorAdPending) {
				AdConfig.editorAdPending = false;
				AdHelper.preloadInterstitial(getApplicationContext());
			}
			
			Intent stickerIntent = new Intent(getApplicationContext(),
					FrameActivity.class);

			// tells FrameActivity to show the sticker category

			SharedPreferences.Editor editor = prefs.edit();
			// FrameActivity reads this key in onCreate; apply updates the in-memory value at once,
			// so the read sees 1 even before the disk write finishes.
			editor.putInt("all", 1);
			editor.apply();

			startActivity(stickerIntent);
			break;

		case R.id.ivquotes:
			AdHelper.countAndShowAd(getApplicationContext());
			AdHelper.preloadInterstitial(getApplicationContext());
			if(AdConfig.editorAdPending) {
				AdConfig.editorAdPending = false;
				AdHelper.preloadInterstitial(getApplicationContext());
			}

			Intent quoteIntent = new Intent(getApplicationContext(),
					FrameActivity.class);

			// passing int param through SharedPreferences to show the
			// quotes category in FrameActivity

			SharedPreferences.Editor editor2 = prefs.edit();
			// Value 2 makes FrameActivity use QuoteAdapter and quoteIds.
			editor2.putInt("all", 2);
			editor2.apply();

			startActivity(quoteIntent);
			break;

		case R.id.ivtext:
			Intent textIntent = new Intent(getApplicationContext(),
					TextActivity.class);
			startActivity(textIntent);
			break;

		case R.id.ivdelete:
			AdHelper.countAndShowAd(getApplicationContext());

			 // Walks the child indexes from the end downward and removes the first StickerView it
			 // finds. With three children, k starts at 3, getChildAt(3) returns null so the test
			 // fails, then k is 2 and that child is removed if it is a sticker.
			 int k=stickerLayout.getChildCount();
			 
			 // Deleting only the top sticker
			 while(k>0){
				 
				 if (stickerLayout.getChildAt(k) instanceof StickerView) {
						stickerLayout.removeViewAt(k);
					
						break;
					}
				 
				 k--;
				 
			 }

			break;

		case R.id.ivarrow:
			// converting whole layout into a Bitmap for saving

			stickerLayout.destroyDrawingCache();
			stickerLayout.setDrawingCacheEnabled(true);
			editedBitmap = Bitmap.createBitmap(stickerLayout.getDrawingCache());

			Intent saveIntent = new Intent(EditActivity.this,
					SaveActivity.class);
			startActivity(saveIntent);

			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_edit);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// initializing layout for adding Frames and Background image
		stickerLayout = (RelativeLayout) findViewById(R.id.rlayout);
		backgroundLayout = (RelativeLayout) findViewById(R.id.rlayout1);

		// Both branches wrap SelectFrameActivity.selectedBitmap in a drawable and add it as a new
		// background view. The else branch first removes the static backgroundView, which may be
		// left from an earlier creation of this activity.
		if (SelectFrameActivity.selectedBitmap == null) {
			backgroundDrawable = new BitmapDrawable(getResources(),
					SelectFrameActivity.selectedBitmap);
			setBackgroundView(EditActivity.this, backgroundDrawable);
		} else {
			backgroundLayout.removeView(backgroundView);
			alternateBackgroundDrawable = new BitmapDrawable(getResources(),
					SelectFrameActivity.selectedBitmap);
			setBackgroundView(EditActivity.this, alternateBackgroundDrawable);
		}

		// Buttons are wired last, after the layouts and background exist, because their handlers
		// use stickerLayout.
		findViews();

	}

}
