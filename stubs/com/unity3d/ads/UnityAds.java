// Stand-in for Unity Ads (Unity Ads SDK, not served by any registry here).
// Only the members the project calls, plus isReady(String) and the test hook setReadyForTest.
// No video is ever ready on its own: isReady() is false and show does nothing. Only a test's own
// call to setReadyForTest(true) makes one ready; then the next show(activity[, placement]) plays it:
// the listener gets onUnityAdsStart(placement) and onUnityAdsFinish(placement, COMPLETED), with
// placement "video" when none is given, and no video is ready any more.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {

    /**
     * Unity Ads also has SKIPPED, which this stub never reports.
     */
    public enum FinishState {
        ERROR,
        COMPLETED
    }

    /** Error kinds; the stand-in never reports an error, so none are listed. */
    public enum UnityAdsError {
    }

    private static final String DEFAULT_PLACEMENT = "video";

    private static volatile IUnityAdsListener listener;
    private static volatile boolean ready;

    private UnityAds() {
    }

    /**
     * Only the listener is kept here; gameId and testMode are ignored, whereas Unity Ads starts
     * loading videos for that game.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener,
            boolean testMode) {
        UnityAds.listener = listener;
    }

    public static void setListener(IUnityAdsListener listener) {
        UnityAds.listener = listener;
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static boolean isReady() {
        return ready;
    }

    public static boolean isReady(String placementId) {
        return ready;
    }

    public static void show(Activity activity) {
        show(activity, DEFAULT_PLACEMENT);
    }

    public static void show(Activity activity, String placementId) {
        if (!ready) {
            return;
        }
        // The video is used up as it starts, so a callback that asks isReady() sees false.
        ready = false;
        IUnityAdsListener l = listener;
        if (l != null) {
            l.onUnityAdsStart(placementId);
            l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }

    /** Only tests call this: makes one video ready (true), telling the listener, or none (false). */
    public static void setReadyForTest(boolean ready) {
        UnityAds.ready = ready;
        IUnityAdsListener l = listener;
        if (ready && l != null) {
            l.onUnityAdsReady(DEFAULT_PLACEMENT);
        }
    }
}
