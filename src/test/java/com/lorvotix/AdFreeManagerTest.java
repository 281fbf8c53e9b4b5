/*
 * Drives AdFreeManager through MainActivity's touch handling under Robolectric and checks when a
 * finger-up shows an ad. The manager is a singleton held in AdFreeManager.instance. Each test
 * clears it before launching, so the launch makes a fresh one, and clears it afterwards, so later
 * tests do not inherit its counts. adCount counts opportunities, and adState moves between none,
 * loading and loaded. A show is recognised as loaded turning into loading, because closing an ad
 * starts the next load.
 */
package com.lorvotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import oblafen.electric2.MainActivity;
import oblafen.electric2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Ad pacing with the shipped config: first 4, len 2, free 5, hour 24, refresh 60. The package is
 * instrumented so that its clock is the host's, which the tests move on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lorvotix")
public class AdFreeManagerTest {
    private MainActivity activity;
    private AdFreeManager manager;

    @Before
    public void setUp() {
        AdFreeManager.instance = null;
        // Launching is the first opportunity, and loads an ad.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = AdFreeManager.instance;
        // Launching has already used opportunity 1, so the first tap in a test is opportunity 2.
        assertEquals(1, manager.adCount);
    }

    @After
    public void tearDown() {
        AdFreeManager.instance = null;
    }

    private void loaded() {
        // The ad loads through posted work; idling the main looper completes it, and the assertion
        // catches a load that did not finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdFreeManager.AD_STATE_LOADED, manager.adState);
    }

    /** A tap on the screen; true when its finger-up showed the loaded ad (closing it reloads). */
    private boolean fingerUpShowsAd() {
        int before = manager.adState;
        View view = activity.findViewById(R.id.electric);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 9, 9, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 9, 9, 0));
        // A show is inferred only from loaded turning into loading. A tap that finds no loaded ad
        // either leaves the state unchanged or, starting from none, moves it to loading, and
        // neither case counts as a show.
        return before == AdFreeManager.AD_STATE_LOADED && manager.adState == AdFreeManager.AD_STATE_LOADING;
    }

    @Test
    public void firstAdComesAtTheThresholdAndWaitsForALoadedAd() {
        loaded();
        assertFalse(fingerUpShowsAd());
        assertFalse(fingerUpShowsAd());
        assertEquals(3, manager.adCount);
        // With first at 4, taps 2 and 3 show nothing and tap 4 is the first to show.
        assertTrue(fingerUpShowsAd());
        assertEquals(4, manager.adCount);

        // Count 5 may show, but the next ad is still loading: the count is taken back.
        assertFalse(fingerUpShowsAd());
        assertEquals(4, manager.adCount);
        loaded();
        // The same opportunity, 5, now shows, because the ad loaded in between.
        assertTrue(fingerUpShowsAd());
        assertEquals(5, manager.adCount);
    }

    @Test
    public void periodOfLenShownAndFreeSkippedWithARefreshGapAtItsStart() {
        loaded();
        for (int count = 2; count <= 10; count++) {
            boolean shown = fingerUpShowsAd();
            // Traced: len 2 from count 4 shows at 4 and 5, then free 5 skips 6 through 10, so the
            // next period starts at 11.
            assertEquals("count " + count, count == 4 || count == 5, shown);
            loaded();
        }
        // Count 11 starts a period, but less than refresh seconds passed since the last show.
        assertFalse(fingerUpShowsAd());
        assertEquals(10, manager.adCount);
        // 61 seconds passes the 60-second refresh gap, counted from the show at 5.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertTrue(fingerUpShowsAd());
        assertEquals(11, manager.adCount);
    }

    @Test
    public void clickThroughStartsAStoredAdFreeWindowWhoseEndShowsAnAd() {
        loaded();
        // The test expects b on the listener to store ad_free_end at the current wall time plus 24
        // hours.
        new AdFreeListener(manager).b();
        long end = PreferenceManager.getDefaultSharedPreferences(activity).getLong("ad_free_end", 0);
        // Exact equality holds because the shadowed clock moves only when a test advances it.
        assertEquals(ShadowSystem.currentTimeMillis() + 24 * 60 * 60 * 1000L, end);

        // A restart stays inside the window.
        AdFreeManager.instance = null;
        // Building the manager again from preferences alone shows that the window comes back from
        // the stored end time, not from memory.
        manager = AdFreeManager.getInstance(activity.getApplicationContext());
        assertTrue(manager.state instanceof AdFreeWindowState);
        for (int i = 0; i < 10; i++) {
            assertFalse(fingerUpShowsAd());
            loaded();
        }

        ShadowSystemClock.advanceBy(Duration.ofHours(24));
        // Advancing exactly 24 hours reaches the stored end. The first tap after that shows an ad,
        // switches back to counting and restarts adCount at 0.
        assertTrue(fingerUpShowsAd());
        assertTrue(manager.state instanceof AdCounterState);
        assertEquals(0, manager.adCount);
    }

    @Test
    public void failedLoadReturnsToNoneAndTheNextOpportunityLoadsAgain() {
        // The test treats a(3) as a failed load with code 3: the state drops to none, and nothing
        // loads until the next opportunity.
        new AdFreeListener(manager).a(3);
        assertEquals(AdFreeManager.AD_STATE_NONE, manager.adState);
        assertFalse(fingerUpShowsAd());
        assertEquals(AdFreeManager.AD_STATE_LOADING, manager.adState);
        // getInstance hands back the same manager whether it is given the activity or, as earlier,
        // the application context.
        assertSame(manager, AdFreeManager.getInstance(activity));
    }
}
