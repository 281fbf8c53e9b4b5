/*
 * Stand-in for the mobile ads service (not the real SDK): a banner size in dp.
 */
package com.google.android.gms.ads;

public final class d_2 {
    private final int width;
    private final int height;

    public d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The height. */
    public final int a() {
        return height;
    }

    /** The width. */
    public final int b() {
        return width;
    }
}
