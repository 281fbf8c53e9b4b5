package com.lorvotix;

/**
 * Held in AdFreeManager.state and replaced when a free window starts or ends.
 */
abstract class AdFreeState 
{
	final AdFreeManager manager;
	
	AdFreeState(AdFreeManager manager) {
		this.manager = manager;
	}
	
	abstract boolean shouldShowAd();
	
	/**
	 * Only applicable for the AdCounterState when set for
	 * refresh seconds; AdFreeWindowState only states whether
	 * we're within an ad free window... does not factor in
	 * showing ads rarely enough timing-wise.
	 */
	abstract void onAdShown();
}
