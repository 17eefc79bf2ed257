/*
 * Backs an ImageGridAdapter with stickerIds, so grid position n shows stickerIds[n]. EditorTest
 * checks that a click there adds that drawable.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.content.Context;

import com.kms.selfiphotoeditor.R;

public class StickerAdapter extends ImageGridAdapter {

	public static int[] stickerIds = { R.drawable.sticker_circle, R.drawable.sticker_square,
			R.drawable.sticker_triangle, R.drawable.sticker_star };

	public StickerAdapter(Context context) {
		super(context, stickerIds);
	}

}
