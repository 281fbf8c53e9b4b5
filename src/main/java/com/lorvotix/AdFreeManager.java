/*
 * Decides when to show an interstitial ad, as a singleton created on first use. The constructor
 * reads counts and timings from a JSON asset, using defaults where keys are absent, and prepares
 * the ad with the config's "id". It then picks a counting state or an ad free window state from
 * the stored end time. Each onAdOpportunity() requests an ad if none is pending, counts the
 * opportunity and asks the current state.
 */
package com.lorvotix;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdFreeManager
{	
	public static AdFreeManager instance;
	final int freeCount;
	final int freeLength;
	final int refreshSeconds;
	final int freeHours;
	Context context;
	
	private final int firstCount;
	private com.google.android.gms.ads.f_2 interstitialAd;
	
	final static int AD_STATE_NONE = 0;			
	final static int AD_STATE_LOADING = 1;
	final static int AD_STATE_LOADED = 2;		
	final static int AD_STATE_OPENED = 3;		
	int adState = AD_STATE_NONE;
	
	int adCount;
	AdFreeState state;
	
	private AdFreeManager(Context context)
	throws IOException, JSONException
	{
		this.context = context;

		JSONObject config = new JSONObject(com.lorvotix.io.StreamUtils.readString(context.getAssets().open("LsY0vrVK3KFMGTvkxtkL")));
		firstCount = config.optInt("first", 4);
		freeLength = config.optInt("len", 2);
		freeCount = config.optInt("free", 5);
		freeHours = config.optInt("hour", 24);
		refreshSeconds = config.optInt("refresh", 60);

    	interstitialAd = new com.google.android.gms.ads.f_2(context);
    	interstitialAd.a(config.getString("id"));    	
    	interstitialAd.a(new AdFreeListener(this));
    	
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	long freeEndTime = prefs.getLong("ad_free_end", 0);
    	// With no stored time the default 0 is in the past, so a fresh install starts counting
    	// with firstCount.
    	if (System.currentTimeMillis() > freeEndTime)
    		state = new AdCounterState(this, firstCount);
    	else
    		state = new AdFreeWindowState(this, freeEndTime);
	}	
	
	public static AdFreeManager getInstance(Context context)
	{
		try {
			if (instance == null)				
				instance = new AdFreeManager(context);
			return instance;
		} catch (Exception e) {
			// Any failure, including an "id" key absent from the config, comes out as a
			// RuntimeException carrying only the message.
			throw new RuntimeException(e.getMessage());
		}
	}	
	
	public final void onAdOpportunity()
	{
		loadAd();
		adCount++;
		
		// When the state wants an ad but none is loaded, the count is undone, so the next
		// opportunity gets the same chance.
		if (state.shouldShowAd())
			if (adState == AD_STATE_LOADED)
				interstitialAd.a();
			else
				decrementCount();
	}
	
	public final void loadAd() {		
		if (adState == AD_STATE_NONE)
		{
			interstitialAd.a(new com.google.android.gms.ads.c_2().a());
			adState = AD_STATE_LOADING;
		}
	}

	final void decrementCount() {
		adCount--;
		if (adCount < 0) adCount = 0;
	}
}
