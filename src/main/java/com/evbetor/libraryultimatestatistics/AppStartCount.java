package com.evbetor.libraryultimatestatistics;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts app starts in the app's preferences. Creating it counts this start and saves it.
 */
public class AppStartCount {
	private static final String PREFS_NAME = "AppStartCount";
	private static final String KEY_START_COUNT = "startCount";

	private int startCount;

	public AppStartCount(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		startCount = prefs.getInt(KEY_START_COUNT, 0) + 1;
		prefs.edit().putInt(KEY_START_COUNT, startCount).commit();
	}

	public int getStartCount() {
		return startCount;
	}
}
