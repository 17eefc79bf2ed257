/*
 * Runs FilterTask.apply for the first ColorMatrix given to execute on a background thread, then
 * passes the new bitmap to the listener in onPostExecute on the main thread. Because apply is
 * static, callers can also filter synchronously, and it only reads its input bitmap.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.AsyncTask;

/**
 * Applies one filter of com.b.a.b.a to a copy of the bitmap off the main thread, and hands the
 * copy to the listener on the main thread. The source bitmap is left as it was.
 */
public class FilterTask extends AsyncTask<ColorMatrix, Void, Bitmap> {

	public interface OnFilterDoneListener {
		void onFilterDone(Bitmap bitmap);
	}

	Bitmap source;
	OnFilterDoneListener listener;

	public FilterTask(Context context, Bitmap source, OnFilterDoneListener listener) {
		this.source = source;
		this.listener = listener;
	}

	/**
	 * Draws the bitmap through the filter into a new bitmap of the same size.
	 */
	public static Bitmap apply(Bitmap source, ColorMatrix filter) {
		// The output is a new ARGB_8888 bitmap of the source's size. Drawing at 0,0 with a
		// ColorMatrixColorFilter maps every pixel's channels through the matrix.
		Bitmap filtered = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
				Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setColorFilter(new ColorMatrixColorFilter(filter));
		new Canvas(filtered).drawBitmap(source, 0, 0, paint);
		return filtered;
	}

	@Override
	protected Bitmap doInBackground(ColorMatrix... filters) {
		// Only filters[0] is used, and execute must receive at least one matrix or this index
		// throws.
		return apply(source, filters[0]);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		listener.onFilterDone(bitmap);
	}

}
