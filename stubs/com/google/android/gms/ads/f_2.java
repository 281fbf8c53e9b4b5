/*
 * Stand-in for the mobile ads service (not the real SDK): the interstitial. A load reports
 * loaded on the main looper, never inside the call; a show reports opened, then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class f_2 {
    private final Handler handler;
    private a_2 listener;

    public f_2(Context context) {
        handler = new Handler(Looper.getMainLooper());
    }

    /** No network is asked, so the unit id is not kept. */
    public final void a(String unitId) { }

    public final void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads; the listener hears of it later. */
    public final void a(b_2 request) {
        // Loads here always report loaded; the real interstitial may report a failed load instead.
        handler.post(new Runnable() {
            public void run() {
                listener.a();
            }
        });
    }

    /** Shows the loaded ad, which the user closes at once. */
    public final void a() {
        listener.d();
        listener.c();
    }
}
