package com.lorvotix;

/**
 * Marks a period of showing ads
 * occasionally at the settings.
 * 
 */
final class AdCounterState extends AdFreeState
{
	/**
	 * -1 means never shown, so the first rem-0 slot is never time-limited.
	 */
	private long lastShownTime = -1;	
	private final int threshold;
	
	AdCounterState(AdFreeManager manager, int threshold) {
		super(manager);
		this.threshold = threshold;
		
		/**
		 * Don't wait for an opportunity to start 
		 * loading the ad... precache it now!
		 */
		manager.loadAd();
	}
	
	@Override
	final boolean shouldShowAd() {
		if (manager.adCount < threshold)
			return false;
		
		// Example with threshold 4, free 5 and len 2 gives a period of 7. Counts 4 and 5 may show,
		// 6 to 10 don't, and 11 starts over. free + len must not be 0.
		int length = manager.adCount - threshold;
		int totalPeriod = manager.freeCount + manager.freeLength;
		
		int rem = length % totalPeriod;		
		if (rem != 0 || manager.freeLength <= 0)
			return (rem < manager.freeLength);
		else
		{
			boolean showAd;
			
			// Only rem-0 slots wait refreshSeconds. A refused slot is taken back so the next
			// opportunity retries it.
			if (lastShownTime < 0)
				showAd = true;
			else
			{
				long diff = System.currentTimeMillis() - lastShownTime;
				showAd = (diff >= (manager.refreshSeconds * 1000));
				if (!showAd) manager.decrementCount();
			}
			
			return showAd;
		}
	}
	
	@Override
	final void onAdShown() {
		lastShownTime = System.currentTimeMillis();
	}
}
