package com.lorvotix;

/**
 * Marks a period of not showing ads,
 * i.e. an "ad free window."
 * 
 */
final class AdFreeWindowState extends AdFreeState
{
	private long freeEndTime;
	
	AdFreeWindowState(AdFreeManager manager, long freeEndTime) {
		super(manager);
		this.freeEndTime = freeEndTime;
	}
	
	@Override
	final boolean shouldShowAd() {
		// Expiry is only noticed at the next opportunity. That opportunity shows an ad, and
		// counting restarts with threshold 1 and a count of 0.
		if (System.currentTimeMillis() >= freeEndTime)
		{
			AdFreeManager manager = AdFreeManager.getInstance(this.manager.context);
			manager.state = new AdCounterState(manager, 1);
			
			// Reset count
			manager.adCount = 0;
			return true;
		} else {
			return false;
		}
	}

	@Override
	final void onAdShown() { }
}
