package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class AdConfig {
	
	public static int baseInterval = 7;
	public static int maxInterval = 10;
	public static int adCounter = 0;
	public static boolean pendingAd = true;
	public static boolean editorAdPending = true;
	public static boolean albumAdPending = true;
	public static ArrayList<CachedItem> cachedItems = null;
	
	/**
	 * Both ends are inclusive, so (3, 5) gives 3, 4 or 5, and equal bounds return that bound. If
	 * max is below min, nextInt throws IllegalArgumentException.
	 */
	public static int randomInt(int min, int max) {

	    Random rand = new Random();

	    // nextInt is normally exclusive of the top value,
	    // so add 1 to make it inclusive
	    int randomNum = rand.nextInt((max - min) + 1) + min;
	    
	    Log.d(" random value",""+randomNum);
	    
	    return randomNum;
	}

}
