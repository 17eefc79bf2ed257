/*
 * Loads an AdMob interstitial and shows it as soon as it finishes loading, either on every call or
 * only when the shared counter in AdConfig comes due. Both paths replace the single static
 * interstitialAd, and each listener reads that field when its ad loads.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kms.selfiphotoeditor.R;

public class AdHelper {
	
static InterstitialAd interstitialAd;
	
	public static void preloadInterstitial(Context context) {
		
		interstitialAd = new InterstitialAd(context);
	    interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_intersitials));
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new InterstitialListener(context){
        	@Override
            public void onAdLoaded() {
            	super.onAdLoaded();
            	
            	if(interstitialAd.isLoaded()){
            		
            		interstitialAd.show();
            	}
               
            }
            
            @Override
            public void onAdFailedToLoad(int errorCode){
            	super.onAdFailedToLoad(errorCode);
            	
            }
        	
        	});
	}
	
	public static void countAndShowAd(Context context){
		
		AdConfig.adCounter++;
		// randomInt is given baseInterval as both bounds, so it always returns that value. With
		// the values set in AdConfig, calls one to six only count, and the seventh loads an ad and
		// resets the count.
		if(AdConfig.adCounter == AdConfig.maxInterval ||
				
				AdConfig.adCounter == AdConfig.randomInt(AdConfig.baseInterval, AdConfig.baseInterval)){
			
			// Resetting before the load starts the next count from zero whether or not this ad
			// loads.
			AdConfig.adCounter = 0;
			 
			interstitialAd = new InterstitialAd(context);
		    interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_intersitials));
	        AdRequest adRequest = new AdRequest.Builder().build();

	        // Load ads into Interstitial Ads
	        interstitialAd.loadAd(adRequest);

	        interstitialAd.setAdListener(new InterstitialListener(context){
	        	@Override
	            public void onAdLoaded() {
	            	super.onAdLoaded();
	            	
	            	if(interstitialAd.isLoaded()){
	            		
	            		interstitialAd.show();
	            	}
	               
	            }
	            
	            @Override
	            public void onAdFailedToLoad(int errorCode){
	            	super.onAdFailedToLoad(errorCode);
	            	
	            }
	        	
	        	});
			
			 
			
		}
		
	}

}
