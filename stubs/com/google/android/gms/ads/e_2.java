/*
 * Stand-in for the mobile ads service (not the real SDK): the banner view. It shows nothing;
 * a load reports loaded on the main looper, held back while paused, never after destroy.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class e_2 extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 listener;
    /** The last request loaded, as the service received it. */
    public b_2 request;
    private boolean paused;
    private boolean destroyed;
    private boolean loadedHeld;

    public e_2(Context context) {
        super(context);
    }

    /** The stand-in draws nothing, so the size is not kept. */
    public final void setAdSize(d_2 size) { }

    /** No network is asked, so the unit id is not kept. */
    public final void setAdUnitId(String unitId) { }

    public final void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Loads; the listener hears of it later. */
    public final void a(b_2 request) {
        this.request = request;
        // Every load here ends in the loaded callback; the real banner view can instead report a
        // failed load through the listener's failure callback.
        handler.post(new Runnable() {
            public void run() {
                if (paused)
                    loadedHeld = true;
                else if (!destroyed)
                    listener.a();
            }
        });
    }

    /** Destroys: no callback follows. */
    public final void a() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** Pauses: callbacks are held back. */
    public final void b() {
        paused = true;
    }

    /** Resumes: held callbacks are delivered. */
    public final void c() {
        paused = false;
        if (loadedHeld && !destroyed) {
            loadedHeld = false;
            listener.a();
        }
    }
}
