/*
 * Stand-in for the mobile ads service (not the real SDK): the ad listener base. Its callbacks
 * do nothing until a subclass overrides them.
 */
package com.google.android.gms.ads;

public abstract class a_2 {
    /** The ad has loaded. */
    public void a() { }

    /** The ad failed to load. */
    public void a(int errorCode) { }

    /** The user left the app through the ad. */
    public void b() { }

    /** The ad was closed. */
    public void c() { }

    /** The ad was opened. */
    public void d() { }
}
