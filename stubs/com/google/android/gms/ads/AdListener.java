/*
 * Stand-in for the ad service's AdListener (an ad service is not rebuilt here): the callbacks that
 * the app overrides, empty by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
