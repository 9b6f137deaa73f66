// Stand-in for Google Analytics v3's Tracker so the app's code runs; not the real library. Sends nothing anywhere.
package com.google.analytics.tracking.android;

import java.util.Map;

public class Tracker {

	public void send(Map<String, String> params) {
	}
}
