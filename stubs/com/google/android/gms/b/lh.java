/*
 * Stand-in for the mobile ads service (not the real SDK): the marker it puts on its mediation
 * classes.
 */
package com.google.android.gms.b;

public @interface lh {
}
