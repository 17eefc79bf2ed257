/*
 * Runs the normal Gallery dispatch first, which may hand the touch to an attached OnTouchListener.
 * It then always calls onTouchEvent itself and returns that result, so the Gallery's own tap and
 * scroll handling sees every touch.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * The save screen's horizontal strip of filter thumbnails. SaveActivity's touch listener returns
 * true, which keeps touches from onTouchEvent, so the strip passes each touch on to it here: taps
 * choose an item and drags scroll.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		super.dispatchTouchEvent(event);
		return onTouchEvent(event);
	}

}
