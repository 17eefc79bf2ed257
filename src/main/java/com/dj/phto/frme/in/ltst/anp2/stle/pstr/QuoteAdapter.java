/*
 * Backs an ImageGridAdapter with quoteIds, so grid position n shows quoteIds[n].
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.content.Context;

import com.kms.selfiphotoeditor.R;

public class QuoteAdapter extends ImageGridAdapter {

	public static int[] quoteIds = { R.drawable.quote_smile, R.drawable.quote_love,
			R.drawable.quote_hello };

	public QuoteAdapter(Context context) {
		super(context, quoteIds);
	}

}
