/*
 * An AdListener that only logs the error code under the tag InterstitialListener when an ad fails
 * to load. The other callbacks keep AdListener's behaviour.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * The app's listener for interstitial loads; AdHelper extends it for each ad it requests.
 */
public class InterstitialListener extends AdListener {

	public InterstitialListener(Context context) {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.d("InterstitialListener", "interstitial failed to load: " + errorCode);
	}

}
