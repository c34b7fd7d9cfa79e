// Stand-in for AdMob's banner AdView (play-services-ads, not served by any registry here).
// A plain View usable in layouts; only the members the project calls. No ad ever loads: loadAd
// reports onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL) to the listener set at that time, if any, on the
// main thread after AdRequest.NO_FILL_DELAY_MS.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here; AdMob's AdView is a ViewGroup that holds the ad.
 */
public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.reportNoFill(adListener);
    }
}
