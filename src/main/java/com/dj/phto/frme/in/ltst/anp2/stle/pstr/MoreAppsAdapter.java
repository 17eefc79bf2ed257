/*
 * Binds CachedItem entries to RecyclerView cells that are plain ImageViews 96 dp high. Each bind
 * clears the image, tags the view with its item, starts an asynchronous GET for the logo, and sets
 * a click that opens the item's link with ACTION_VIEW. The tag lets a late response tell whether
 * the cell still shows the item it was fetched for.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * A cell per app of the More Apps feed, showing its logo fetched from the logo URL. A tap opens
 * the app's link.
 */
public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.ViewHolder> {

	ArrayList<CachedItem> items;
	Context context;
	/**
	 * Every bind shares this client and issues its own request, and earlier requests are not
	 * cancelled.
	 */
	AsyncHttpClient client = new AsyncHttpClient();

	public MoreAppsAdapter(ArrayList<CachedItem> items, Context context) {
		this.items = items;
		this.context = context;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		ImageView logo;

		ViewHolder(ImageView logo) {
			super(logo);
			this.logo = logo;
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ImageView logo = new ImageView(context);
		// At density 2.0 a cell is 192 px high and as wide as the list.
		int size = (int) (96 * context.getResources().getDisplayMetrics().density);
		logo.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
		logo.setPadding(8, 8, 8, 8);
		logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return new ViewHolder(logo);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		final CachedItem item = items.get(position);
		// Clearing the image first stops a recycled cell from showing the previous app's logo
		// until the new one arrives.
		holder.logo.setImageDrawable(null);
		holder.logo.setTag(item);
		client.get(item.getLogo(), new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				// the holder may have been bound to another app meanwhile
				if (holder.logo.getTag() == item) {
					// decodeByteArray gives null for bytes that are not an image, which leaves the
					// cell empty.
					holder.logo.setImageBitmap(BitmapFactory.decodeByteArray(body, 0, body.length));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable e) {
			}
		});
		holder.logo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The item is captured for each bind, so a tap opens the link of the app the cell
				// was bound to at that time.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLinkPath())));
			}
		});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

}
