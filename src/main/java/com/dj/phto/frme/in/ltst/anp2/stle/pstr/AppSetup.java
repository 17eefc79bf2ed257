/*
 * Stores the given code and name under app_code and app_name in the default SharedPreferences,
 * written asynchronously through apply, and sets the activity's title to the name.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.app.Activity;
import android.preference.PreferenceManager;

/**
 * Keeps the app code and name in the default SharedPreferences and shows the name as the title.
 */
public class AppSetup {

	public static void init(Activity activity, String appCode, String appName) {
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putString("app_code", appCode)
				.putString("app_name", appName)
				.apply();
		activity.setTitle(appName);
	}

}
