/*
 * Lists font asset paths and shows each as a black 20 sp sample of "Abc" set in that font, filling
 * the Gallery's height. A cell's position is its index into fontPaths, and getItem returns the
 * path itself.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

/**
 * The fonts that TextActivity offers, as asset paths, each cell a sample set in its font.
 */
public class FontAdapter extends BaseAdapter {

	public static String[] fontPaths = { "fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf",
			"fonts/DejaVuSansMono.ttf" };

	Context context;

	public FontAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		return fontPaths.length;
	}

	public Object getItem(int position) {
		return fontPaths[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView sample = new TextView(context);
		sample.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		sample.setGravity(Gravity.CENTER);
		// Padding is 16 raw pixels on each side, not dp, while setTextSize takes its value in sp.
		sample.setPadding(16, 0, 16, 0);
		sample.setTextColor(Color.BLACK);
		sample.setTextSize(20);
		// The typeface is loaded from assets on every getView call, and createFromAsset throws if
		// the path is not among the assets.
		sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
		sample.setText("Abc");
		return sample;
	}

}
