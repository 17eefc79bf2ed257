/*
 * Keeps push registration state in the default SharedPreferences under four keys. register stores
 * the server URL and app name, init creates a random registration id once, and update posts regId
 * and appName unless that id is already recorded as sent. A success response records the id in
 * SENT_ID, and later update calls then return at once. update does nothing until init has created
 * an id, and it has a URL only after register.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.UUID;

/**
 * Registers this install for push messages in three steps that SelectFrameActivity runs on each
 * resume. No push service is here, so the registration id is a random UUID kept in the
 * preferences; update sends it only until the server has taken it.
 */
public class PushRegistrar {

	/**
	 * These are preference keys, not values, and HomeTest reads REGISTRATION_ID and SENT_ID
	 * through them.
	 */
	static final String SERVER_URL = "push_server_url";
	static final String APP_NAME = "push_app_name";
	static final String REGISTRATION_ID = "push_registration_id";
	static final String SENT_ID = "push_sent_id";

	public static void register(Activity activity, String serverUrl, String appName) {
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putString(SERVER_URL, serverUrl)
				.putString(APP_NAME, appName)
				.apply();
	}

	public static void init(Activity activity, Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Only a missing id is created, so the id stays the same across resumes and restarts while
		// the preferences last.
		if (prefs.getString(REGISTRATION_ID, null) == null) {
			prefs.edit().putString(REGISTRATION_ID, UUID.randomUUID().toString()).apply();
		}
	}

	public static void update(Activity activity, Context context) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		final String registrationId = prefs.getString(REGISTRATION_ID, null);
		// Returns without a request when there is no id yet, or when the server has already
		// accepted this same id.
		if (registrationId == null || registrationId.equals(prefs.getString(SENT_ID, null))) {
			return;
		}

		RequestParams params = new RequestParams();
		params.put("regId", registrationId);
		params.put("appName", prefs.getString(APP_NAME, ""));

		// The post is asynchronous, so update returns before the answer. SENT_ID is written only
		// in onSuccess, so after a failure the next update sends the id again.
		new AsyncHttpClient().post(prefs.getString(SERVER_URL, null), params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String response) {
						prefs.edit().putString(SENT_ID, registrationId).apply();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String response,
							Throwable e) {
					}
				});
	}

}
