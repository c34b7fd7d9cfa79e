// Stand-in for AdMob's MobileAds (play-services-ads, not served by any registry here).
// Only the member the project calls; there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * Does nothing here; AdMob's version starts the SDK with that application code.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
