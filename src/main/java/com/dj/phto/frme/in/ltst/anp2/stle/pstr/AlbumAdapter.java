/*
 * Feeds a grid with one cell per entry of two parallel arrays: an image file decoded at reduced
 * size and shown as a 100 dp square, with the name at the same index as its caption below it. Each
 * getView call builds a new cell and decodes the file again.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A grid cell per file of My Album: its picture decoded small, and its name.
 */
public class AlbumAdapter extends BaseAdapter {

	Context context;
	/**
	 * Paths and names are read at the same index, but getCount counts only paths, so names must be
	 * at least as long as paths.
	 */
	String[] paths;
	String[] names;

	public AlbumAdapter(Context context, String[] paths, String[] names) {
		this.context = context;
		this.paths = paths;
		this.names = names;
	}

	public int getCount() {
		return paths.length;
	}

	public Object getItem(int position) {
		return paths[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);

		// This is 100 dp in pixels, so at density 2.0 the picture is 200 px square.
		int size = (int) (100 * context.getResources().getDisplayMetrics().density);
		ImageView photo = new ImageView(context);
		photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The decode keeps one pixel in four along each side, so a 4000x3000 photo loads as
		// 1000x750, a sixteenth of the pixels.
		options.inSampleSize = 4;
		photo.setImageBitmap(BitmapFactory.decodeFile(paths[position], options));
		cell.addView(photo, new LinearLayout.LayoutParams(size, size));

		TextView name = new TextView(context);
		name.setText(names[position]);
		cell.addView(name);
		return cell;
	}

}
