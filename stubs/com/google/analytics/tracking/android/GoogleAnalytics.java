// Stand-in for Google Analytics v3's GoogleAnalytics so the app's code runs; not the real library.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class GoogleAnalytics {

	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	public Tracker getTracker(String trackingId) {
		return new Tracker();
	}
}
