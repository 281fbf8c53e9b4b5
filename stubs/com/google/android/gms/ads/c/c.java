/*
 * Stand-in for the mobile ads service (not the real SDK): a banner mediation adapter, as the
 * service drives it.
 */
package com.google.android.gms.ads.c;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.d_2;

public interface c {
    /** Destroy. */
    void a();

    /** Pause. */
    void b();

    /** Resume. */
    void c();

    /** Load a banner of the given size. */
    void a(Context context, d listener, Bundle serverParameters, d_2 size, a_2 mediationAdRequest,
            Bundle mediationExtras);

    /** The banner view. */
    View d();
}
