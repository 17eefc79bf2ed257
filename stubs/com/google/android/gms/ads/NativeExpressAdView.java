/*
 * Stand-in for the ad service's NativeExpressAdView (an ad service is not rebuilt here): an empty
 * view for layouts whose loadAd only logs, under the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class NativeExpressAdView extends View {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "native ad loaded");
    }
}
