/*
 * Stand-in for the mobile ads service (not the real SDK): an interstitial mediation adapter,
 * as the service drives it.
 */
package com.google.android.gms.ads.c;

import android.content.Context;
import android.os.Bundle;

public interface e {
    /** Destroy. */
    void a();

    /** Pause. */
    void b();

    /** Resume. */
    void c();

    /** Load an interstitial. */
    void a(Context context, f listener, Bundle serverParameters, a_2 mediationAdRequest,
            Bundle mediationExtras);

    /** Show the loaded interstitial. */
    void e();
}
