/*
 * Builds one filtered thumbnail per ColorMatrix in com.b.a.b.a when constructed, kept in the same
 * order, and serves them as square cells for a Gallery strip. The filtering goes through
 * FilterTask.apply, the same method FilterTask runs on a whole bitmap.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One thumbnail per filter of com.b.a.b.a, in list order, so that a tap's position names the same
 * filter: the bitmap shrunk, with that filter applied.
 */
public class FilterAdapter extends BaseAdapter {

	Context context;
	List<Bitmap> thumbnails = new ArrayList<Bitmap>();

	/**
	 * Filters each thumbnail once here, so that the strip's layouts and scrolls only show them.
	 */
	public FilterAdapter(Context context, Bitmap bitmap) {
		this.context = context;
		int height = 160;
		// This scales to 160 px high and keeps the aspect ratio, so 300x200 becomes 240x160. The
		// Math.max guards stop a zero height from dividing by zero and keep the width at least 1,
		// which createScaledBitmap requires.
		int width = Math.max(1, bitmap.getWidth() * height / Math.max(1, bitmap.getHeight()));
		Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, width, height, true);
		// Every filter reads the same shrunk copy, so the scaling happens only once.
		for (ColorMatrix filter : com.b.a.b.a) {
			thumbnails.add(FilterTask.apply(thumbnail, filter));
		}
	}

	public int getCount() {
		return com.b.a.b.a.size();
	}

	public Object getItem(int position) {
		return com.b.a.b.a.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		// Each cell is a square as tall as the strip, so CENTER_CROP trims the sides of a 240x160
		// thumbnail.
		imageView.setLayoutParams(new Gallery.LayoutParams(parent.getHeight(),
				parent.getHeight()));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageBitmap(thumbnails.get(position));
		return imageView;
	}

}
