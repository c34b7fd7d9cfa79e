/*
 * Builds one Analytics Tracker on the first request and hands that same instance to every later
 * caller. The method is synchronized so two threads can't each create one.
 */
package com.valtavel.motor;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The application: keeps the one Analytics tracker that the screens share.
 */
public class AnalyticsApplication extends Application {
	private Tracker mTracker;

	public synchronized Tracker getDefaultTracker() {
		if (mTracker == null) {
			mTracker = new Tracker();
		}
		return mTracker;
	}
}
