/*
 * Stand-in for the mobile ads service (not the real SDK): an ad request, built by c_2.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.al;

public final class b_2 {
    /** The device id that stands for an emulator. */
    public static final String a = "emulator";

    /** The request data, as the builder left it. */
    public final al b;

    b_2(c_2 builder) {
        this.b = builder.a;
    }
}
