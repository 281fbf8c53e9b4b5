/*
 * Stand-in for the mobile ads service (not the real SDK): the service's listener for an
 * interstitial adapter.
 */
package com.google.android.gms.ads.c;

public interface f {
    /** Failed to load. */
    void b(int errorCode);

    /** Loaded. */
    void f();

    /** Opened. */
    void g();

    /** Closed. */
    void h();

    /** Left the application. */
    void i();

    /** Clicked. */
    void j();
}
