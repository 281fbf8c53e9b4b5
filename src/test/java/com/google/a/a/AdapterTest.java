/*
 * Drives the mediation adapter a under Robolectric with a listener that records every call, and
 * checks what the ad service receives. It covers the order of callbacks for banner and
 * interstitial loads, the pause, resume and destroy lifecycle, and how each field of a request
 * stub is copied into the built request data. All the tests share one adapter, one listener and a
 * server bundle holding a pubid. A load delivers its callbacks only once the main looper is idled,
 * so the tests assert between the request and the idle.
 */
package com.google.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.internal.client.al;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mediation adapter as the ad service drives it. */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    /** The service's listener for both kinds of ad: each call is written down by name. */
    static final class Recorder implements com.google.android.gms.ads.c.d, com.google.android.gms.ads.c.f {
        /**
         * Each callback appends its own method name, and the two error callbacks also append their
         * code, so a whole sequence compares to one list; for example, a(3) records "a3".
         */
        final List<String> calls = new ArrayList<String>();

        public void a() { calls.add("a"); }
        public void a(int errorCode) { calls.add("a" + errorCode); }
        public void b() { calls.add("b"); }
        public void c() { calls.add("c"); }
        public void d() { calls.add("d"); }
        public void e() { calls.add("e"); }
        public void b(int errorCode) { calls.add("b" + errorCode); }
        public void f() { calls.add("f"); }
        public void g() { calls.add("g"); }
        public void h() { calls.add("h"); }
        public void i() { calls.add("i"); }
        public void j() { calls.add("j"); }
    }

    /**
     * Builds a request stub that returns exactly the given values, so each test decides which
     * fields are set; the tests use null, 0 and -1 for a field that is not set.
     */
    static com.google.android.gms.ads.c.a_2 request(final Date birthday, final int gender,
            final Set<String> keywords, final Location location, final int child, final boolean testing) {
        return new com.google.android.gms.ads.c.a_2() {
            public Date a() { return birthday; }
            public int b() { return gender; }
            public Set<String> c() { return keywords; }
            public Location d() { return location; }
            public int e() { return child; }
            public boolean f() { return testing; }
        };
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final com.google.a.a.a.a adapter = new com.google.a.a.a.a();
    private final Recorder listener = new Recorder();
    /**
     * Rebuilt before every test, so a put made in one test never reaches the next.
     */
    private Bundle server;

    @Before
    public void setUp() {
        server = new Bundle();
        server.putString("pubid", "unit-1");
        // Pinned so that the device's Android ID is known and is the same on every run.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123abcd");
    }

    /**
     * Runs everything queued on the main looper. Until it runs, posted load callbacks have not
     * reached the listener, which is why the tests check for an empty call list before idling.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Loads a 320 by 50 banner with the current server bundle, then takes the built request data
     * out of the adapter's view so that tests can inspect what was copied.
     */
    private al bannerRequest(com.google.android.gms.ads.c.a_2 request, Bundle extras) {
        adapter.a(context, listener, server, new d_2(320, 50), request, extras);
        return ((e_2) adapter.d()).request.b;
    }

    @Test
    public void bannerLoadsAndFollowsPauseResumeAndDestroy() {
        bannerRequest(request(null, 0, null, null, -1, false), null);
        // Nothing is delivered synchronously; the single success callback a arrives only after the
        // looper idles.
        assertTrue(listener.calls.isEmpty());
        idle();
        assertEquals(Arrays.asList("a"), listener.calls);

        // Paused, the load is held back until resumed.
        listener.calls.clear();
        bannerRequest(request(null, 0, null, null, -1, false), null);
        adapter.b();
        idle();
        assertTrue(listener.calls.isEmpty());
        // Resuming delivers the held load at once, without another idle.
        adapter.c();
        assertEquals(Arrays.asList("a"), listener.calls);

        // Destroyed, nothing more is heard and the view is gone.
        listener.calls.clear();
        bannerRequest(request(null, 0, null, null, -1, false), null);
        // Destroying before the looper runs drops the pending load, and the test then expects the
        // view to be gone.
        adapter.a();
        idle();
        assertTrue(listener.calls.isEmpty());
        assertNull(adapter.d());
    }

    @Test
    public void interstitialLoadsAndShows() {
        // The cast picks the interstitial overload of a, because Recorder implements both listener
        // types.
        adapter.a(context, (com.google.android.gms.ads.c.f) listener, server,
                request(null, 0, null, null, -1, false), null);
        idle();
        assertEquals(Arrays.asList("f"), listener.calls);
        adapter.e();
        // Showing records g and then h synchronously, after the f recorded for the load.
        assertEquals(Arrays.asList("f", "g", "h"), listener.calls);
    }

    @Test
    public void requestCopiesWhatIsSetAndSkipsWhatIsNot() {
        Date birthday = new Date(0);
        Location location = new Location("gps");
        Set<String> keywords = new HashSet<String>(Arrays.asList("bolt", "zap"));
        Bundle extras = new Bundle();
        extras.putString("color", "blue");

        al data = bannerRequest(request(birthday, 2, keywords, location, 1, true), extras);
        // The date and the location are checked as the same objects, while the keywords are
        // compared only by value.
        assertSame(birthday, data.g);
        assertEquals(2, data.i);
        assertEquals(keywords, data.a);
        assertSame(location, data.j);
        assertEquals(1, data.n);
        String device = com.google.android.gms.ads.internal.util.client.a.a(context);
        // With testing on, the test devices hold b_2.a and the computed device id; with testing
        // off, only b_2.a remains.
        assertEquals(new HashSet<String>(Arrays.asList(b_2.a, device)), data.d);
        // The extras are filed inside data.b under the adapter's class name.
        assertEquals("blue", data.b.getBundle(com.google.a.a.a.a.class.getName()).getString("color"));

        data = bannerRequest(request(null, 0, null, null, -1, false), null);
        assertNull(data.g);
        // A gender of 0 in the stub comes out as -1 in the data, while an unset child flag of -1
        // stays -1.
        assertEquals(-1, data.i);
        assertTrue(data.a.isEmpty());
        assertNull(data.j);
        assertEquals(-1, data.n);
        assertEquals(new HashSet<String>(Arrays.asList(b_2.a)), data.d);
        assertTrue(data.b.getBundle(com.google.a.a.a.a.class.getName()).isEmpty());

        // Any child flag but 1 is sent as 0.
        assertEquals(0, bannerRequest(request(null, 0, null, null, 5, false), null).n);
    }

    @Test
    public void emulatorLiveAdsTakesTheEmulatorOffTheTestDevices() {
        Bundle extras = new Bundle();
        extras.putBoolean("_emulatorLiveAds", true);
        // The extra empties the test-device set completely, taking out b_2.a too, even though
        // testing is off in the stub.
        assertTrue(bannerRequest(request(null, 0, null, null, -1, false), extras).d.isEmpty());
    }

    @Test
    public void listenersForwardEachCallbackUnderItsMappedName() {
        // b and c wrap the adapter and the recorder and forward each callback under a new name.
        // The expected lists give the mapping: for example, the banner's b() arrives as d, and the
        // interstitial's a(3) arrives as b3.
        b banner = new b(adapter, listener);
        banner.a();
        banner.a(3);
        banner.b();
        banner.c();
        banner.d();
        banner.e();
        assertEquals(Arrays.asList("a", "a3", "d", "c", "b", "e"), listener.calls);

        listener.calls.clear();
        // Same calls in the same order, but each one is mapped onto the interstitial callbacks f
        // through j, and the error callback arrives as b.
        c interstitial = new c(adapter, listener);
        interstitial.a();
        interstitial.a(3);
        interstitial.b();
        interstitial.c();
        interstitial.d();
        interstitial.e();
        assertEquals(Arrays.asList("f", "b3", "i", "h", "g", "j"), listener.calls);
    }
}
