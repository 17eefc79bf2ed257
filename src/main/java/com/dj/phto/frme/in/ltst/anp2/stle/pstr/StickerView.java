/*
 * An ImageView showing one drawable that moves with a dragging finger. It reads the screen's raw
 * coordinates because the view itself moves, which would shift any coordinates taken relative to
 * it.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a drawable on the picture and follows a finger drag: each move shifts it by the finger's
 * travel since the last event.
 */
@SuppressLint({"ClickableViewAccessibility", "AppCompatCustomView"})
public class StickerView extends ImageView {

	// These hold the raw screen position of the last DOWN or MOVE, and each MOVE adds the
	// difference to the view's x and y. For example, a down at 20,20 followed by moves to 50,35
	// and 60,45 shifts the view by 40,25 in total.
	float lastX, lastY;

	public StickerView(Context context, Drawable drawable) {
		super(context);
		setImageDrawable(drawable);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getRawX();
			lastY = event.getRawY();
			// Returning true on DOWN keeps the following MOVE events coming to this view.
			return true;
		case MotionEvent.ACTION_MOVE:
			setX(getX() + event.getRawX() - lastX);
			setY(getY() + event.getRawY() - lastY);
			lastX = event.getRawX();
			lastY = event.getRawY();
			return true;
		}
		return super.onTouchEvent(event);
	}

}
