/*
 * Shows a three-column grid of other apps read from a JSON feed, with a no button that goes to
 * SelectFrameActivity and a yes button that just closes the screen. The list is cached in the
 * static AdConfig.cachedItems, so later visits can show it without the network. onCreate chooses
 * between fetching and showing that cache. loadMoreApps fetches asynchronously, fills the cache
 * and then calls showApps. AdConfig.pendingAd marks that a fetch is still owed: it is cleared
 * before a fetch and set again when the request fails or its response does not parse.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import cz.msebera.android.httpclient.Header;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.kms.selfiphotoeditor.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreApps extends Activity implements View.OnClickListener  {

    ImageView noButton, yesButton;

    /**
     * Rebuilt from the cache on every showApps call and handed to the adapter.
     */
    ArrayList<CachedItem> moreAppsItems;
    private RecyclerView recyclerView;
    private MoreAppsAdapter adapter;

    /**
     * Fetches only when there is no cache and the network is up. With a cache it shows that at
     * once, and with neither it does nothing.
     */
    private void loadMoreApps() {
        if (AdConfig.cachedItems == null && isNetworkAvailable()) {
            AsyncHttpClient client = new AsyncHttpClient();

            RequestParams params = new RequestParams();

            // Sent as a query parameter on the GET request.
            params.put("categoryName", "sample");

            client.get("http://apps.example/More%20Apps/json.php", params,
                    new TextHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                                 String response) {

                            try {
                                // Expects an object with a "frontlink" array whose entries each
                                // hold string fields "logo" and "link_path"; a missing field
                                // throws a JSONException into the catch below.
                                JSONObject jsonObject = new JSONObject(response);

                                JSONArray jsonArray = jsonObject
                                        .getJSONArray("frontlink");

                                // The cache is created only after "frontlink" parses. If a later
                                // entry throws, the catch drops it and showApps is skipped.
                                AdConfig.cachedItems = new ArrayList<CachedItem>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject appEntry = jsonArray
                                            .getJSONObject(i);

                                    // initialize an item
                                    CachedItem item = new CachedItem();

                                    // logo image URL and link of the item
                                    item.setLogo(appEntry.getString("logo"));
                                    item.setLinkPath(appEntry.getString("link_path"));

                                    AdConfig.cachedItems.add(item);


                                }

                                // Called only once the whole array has parsed, so the grid never
                                // shows a partly built list.
                                showApps();

                            }

                            catch (Exception e) {
                                // nothing usable came: the next visit fetches again
                                AdConfig.cachedItems = null;
                                AdConfig.pendingAd = true;
                            }

                        }

                        // On failure nothing is shown and the cache stays null; pendingAd is set
                        // again, so the next visit tries the fetch again.
                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                                 String errorResponse, Throwable e) {
                            AdConfig.pendingAd = true;

                        }
                    });

        } else if (AdConfig.cachedItems != null) {
            showApps();
        }
    }

    /**
     * Needs AdConfig.cachedItems to be non-null and copies its entries in order. With seven items,
     * the three-column grid lays them out in rows of 3, 3 and 1.
     */
    private void showApps() {

        moreAppsItems = new ArrayList<CachedItem>();

        for (int i = 0; i < AdConfig.cachedItems.size(); i++) {
            if (i < AdConfig.cachedItems.size()) {
                moreAppsItems.add(AdConfig.cachedItems.get(i));
            }

        }



        recyclerView = (RecyclerView) findViewById(R.id.recycler_more);
        // Tells RecyclerView that changes to the adapter's contents do not change the view's own
        // size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        adapter = new MoreAppsAdapter(moreAppsItems, this);

        recyclerView.setAdapter(adapter);

    }

    /**
     * Returns true only when there is an active network that reports itself both available and
     * connected; with no active network, getActiveNetworkInfo returns null and the result is
     * false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {

            return true;
        } else {

            return false;
        }
    }

    @Override
    public void onClick(View v) {

        // The two ids are distinct, so at most one of these blocks runs on a tap.
        if (v.getId() == R.id.iv_no) {

            Intent homeIntent = new Intent(getApplicationContext(),
                    SelectFrameActivity.class);
            startActivity(homeIntent);

            finish();
        }

        if (v.getId() == R.id.iv_yes) {
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.moreapps);


        noButton = (ImageView) findViewById(R.id.iv_no);
        yesButton = (ImageView) findViewById(R.id.iv_yes);

        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

        // Traced: pending and online clears the flag and fetches; pending and offline does nothing
        // and keeps the flag for the next visit; not pending shows the cache if one exists.
        if (AdConfig.pendingAd) {
            if (isNetworkAvailable()) {
                AdConfig.pendingAd = false;
                loadMoreApps();
            }
        } else if (!isNetworkAvailable() && AdConfig.cachedItems != null) {

            showApps();


        } else if (AdConfig.pendingAd) {
            try {
                AdConfig.pendingAd = false;
                loadMoreApps();

            } catch (Exception e) {

            }
        } else {
            // Reached when no fetch is pending, and shows the cache whether or not the network is
            // up.
            try {
                if (AdConfig.cachedItems != null) {
                    showApps();
                }


            } catch (Exception e) {

            }
        }

    }


}
