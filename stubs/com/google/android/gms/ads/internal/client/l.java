/*
 * Stand-in for the mobile ads service (not the real SDK): the ad client, one per process.
 */
package com.google.android.gms.ads.internal.client;

public final class l {
    private static final l instance = new l();

    public static l a() {
        return instance;
    }
}
