package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.kms.selfiphotoeditor.R;

/**
 * Shows a grid of stickers when "all" is 1 and quotes when it is 2. Any other value leaves the
 * grid without an adapter, and taps then do nothing.
 */
public class FrameActivity extends AppCompatActivity {

	GridView gridView;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sticker);
		AdHelper.countAndShowAd(getApplicationContext());

		// initializing GridView

		gridView = (GridView) findViewById(R.id.gridView1);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		gridView.setSelection(5);

		// checking for Sticker Category to display
		if (prefs.getInt("all", 0) == 1) {
			gridView.setAdapter(new StickerAdapter(getApplicationContext()));
		} else if (prefs.getInt("all", 0) == 2) {
			gridView.setAdapter(new QuoteAdapter(getApplicationContext()));

		}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// checking for Sticker Category to add respective sticker
				if (prefs.getInt("all", 0) == 1) {
					// The position indexes the adapter's id array, so the grid order must match
					// stickerIds and quoteIds. After the sticker is added to the editor's static
					// layout, finish() returns to the editor.
					EditActivity.selectedFrame = getResources().getDrawable(
							StickerAdapter.stickerIds[position]);

					EditActivity.addStickerView(FrameActivity.this,
							EditActivity.selectedFrame);
					finish();
				} else if (prefs.getInt("all", 0) == 2) {
					EditActivity.selectedFrame = getResources().getDrawable(
							QuoteAdapter.quoteIds[position]);

					EditActivity.addStickerView(FrameActivity.this,
							EditActivity.selectedFrame);
					finish();
				}

			}
		});
	}

}
