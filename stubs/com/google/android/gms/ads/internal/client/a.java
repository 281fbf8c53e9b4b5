/*
 * Stand-in for the mobile ads service (not the real SDK): the ad click callback.
 */
package com.google.android.gms.ads.internal.client;

public interface a {
    /** The ad was clicked. */
    void e();
}
