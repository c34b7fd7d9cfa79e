// Stand-in for AdMob's AdRequest (play-services-ads, not served by any registry here).
// Only the members the project calls, plus ERROR_CODE_NO_FILL, the code every load here fails with.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * How long a load takes to come back empty. The answer is not immediate, like a real request,
     * so a listener that loads again on every failure does not spin the main thread.
     */
    static final long NO_FILL_DELAY_MS = 1000;

    private AdRequest() {
    }

    public static class Builder {
        /**
         * The device id is dropped in this stub; AdMob's builder keeps it so that device receives
         * test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** A load never fills: after NO_FILL_DELAY_MS, tells the listener so on the main thread. */
    static void reportNoFill(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        }, NO_FILL_DELAY_MS);
    }
}
