/*
 * Stand-in for the mobile ads service (not the real SDK): the data of an ad request. Unset
 * numbers are -1.
 */
package com.google.android.gms.ads.internal.client;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.b_2;

import java.util.Date;
import java.util.HashSet;

public final class al {
    /** Keywords. */
    public final HashSet<String> a = new HashSet<String>();
    /** Network extras, one bundle per adapter class name. */
    public final Bundle b = new Bundle();
    /** Test devices; the emulator is one from the start. */
    public final HashSet<String> d = new HashSet<String>();
    public Date g;
    public int i = -1;
    public Location j;
    public int n = -1;

    public al() {
        d.add(b_2.a);
    }

    /** Adds a test device. */
    public final void a(String deviceId) {
        d.add(deviceId);
    }
}
