/*
 * Stand-in for the mobile ads service (not the real SDK): the service's listener for a banner
 * adapter.
 */
package com.google.android.gms.ads.c;

public interface d {
    /** Loaded. */
    void a();

    /** Failed to load. */
    void a(int errorCode);

    /** Opened. */
    void b();

    /** Closed. */
    void c();

    /** Left the application. */
    void d();

    /** Clicked. */
    void e();
}
