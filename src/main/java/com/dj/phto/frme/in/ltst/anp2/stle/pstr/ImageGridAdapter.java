/*
 * Shows each drawable resource id of an int array at its index as a 100 dp square, fitted whole
 * without cropping, and getItem returns the id itself. Subclasses supply the array.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * A grid cell per drawable id, in array order, so that a grid position indexes the same array.
 * StickerAdapter and QuoteAdapter share this view code.
 */
public class ImageGridAdapter extends BaseAdapter {

	Context context;
	int[] drawableIds;

	public ImageGridAdapter(Context context, int[] drawableIds) {
		this.context = context;
		this.drawableIds = drawableIds;
	}

	public int getCount() {
		return drawableIds.length;
	}

	public Object getItem(int position) {
		return drawableIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused only when it is an ImageView; otherwise a new one is made.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
				: new ImageView(context);
		// At density 1.5 each cell is 150 px square.
		int size = (int) (100 * context.getResources().getDisplayMetrics().density);
		imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageResource(drawableIds[position]);
		return imageView;
	}

}
