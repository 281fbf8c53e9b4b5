/*
 * Stand-in for the mobile ads service (not the real SDK): the mediation request the service
 * hands to an adapter.
 */
package com.google.android.gms.ads.c;

import android.location.Location;

import java.util.Date;
import java.util.Set;

public interface a_2 {
    /** Birthday, or null. */
    Date a();

    /** Gender, 0 when unknown. */
    int b();

    /** Keywords, or null. */
    Set<String> c();

    /** Location, or null. */
    Location d();

    /** Child-directed flag: 1 yes, 0 no, -1 unset. */
    int e();

    /** Whether this is a test request. */
    boolean f();
}
