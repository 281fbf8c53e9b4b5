/*
 * Keeps the manager's adState in step with interstitial events and starts an ad free window on
 * b(). Success sets LOADED, failure resets it to NONE so the next loadAd() retries, and d() sets
 * OPENED. c() reports the shown ad to the current state and then requests the next one.
 */
package com.lorvotix;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class AdFreeListener
extends com.google.android.gms.ads.a_2 
{
	final AdFreeManager manager;
	
	AdFreeListener(AdFreeManager manager) {
		this.manager = manager;
	}
	
    @Override
    public final void a() {   
    	manager.adState = AdFreeManager.AD_STATE_LOADED;
    }

    @Override
    public final void a(int errorCode) { 
    	manager.adState = AdFreeManager.AD_STATE_NONE;
    }
    
    // Starts an ad free period of freeHours hours and remembers its end
    @Override
    public final void b()
    {
		int hours = manager.freeHours;
		Context context = manager.context;
		
		// Long arithmetic, so long periods such as a month don't overflow. For example, 24 gives
		// 86,400,000 ms.
		long freeEndTime = System.currentTimeMillis() + (hours * 60 * 60 * 1000L);
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	SharedPreferences.Editor editor = prefs.edit();
    	// The manager's constructor reads this key, so the window lasts across restarts.
    	editor.putLong("ad_free_end", freeEndTime);
    	editor.commit();
    			
		manager.state = new AdFreeWindowState(manager, freeEndTime);
		manager.adCount = 0;
    }
    
    @Override
    public final void c() {   
    	manager.state.onAdShown();
    	// This reset must come before loadAd(), which only sends a request while the state is
    	// NONE.
    	manager.adState = AdFreeManager.AD_STATE_NONE;
    	manager.loadAd();
    }

    @Override
    public final void d() {   
    	manager.adState = AdFreeManager.AD_STATE_OPENED;
    }
}
