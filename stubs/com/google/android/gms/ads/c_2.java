/*
 * Stand-in for the mobile ads service (not the real SDK): the ad request builder.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.al;

public final class c_2 {
    public final al a = new al();

    public final b_2 a() {
        return new b_2(this);
    }
}
