// Stand-in for AdMob's InterstitialAd (play-services-ads, not served by any registry here).
// Only the members the project calls. No ad ever loads: loadAd reports
// onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL) to the listener set at that time, if any, on the main thread
// after AdRequest.NO_FILL_DELAY_MS; isLoaded() is false and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here; AdMob's InterstitialAd keeps the id as the unit that loadAd requests from.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.reportNoFill(adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Nothing is loaded, so there is nothing to show.
    }
}
