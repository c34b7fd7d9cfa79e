// Stand-in for Google Play services ConnectionResult (play-services, not served by any registry here).
// Only the members the project calls. The stand-in connection never fails, so no ConnectionResult
// carries a resolution: hasResolution() is false and there is nothing to start.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {

    /**
     * Play services' version is true when the result holds a resolution intent.
     */
    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // No resolution is attached, so nothing is started.
    }
}
