package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK: writes to the log the sessions and
 * events that it would report.
 */
public class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	public static void setReportLocation(boolean reportLocation) {
		Log.i(TAG, "Report location: " + reportLocation);
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "Session started with key '" + apiKey + "'");
	}

	public static void logEvent(String eventName) {
		Log.i(TAG, "Event: " + eventName);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "Session ended");
	}
}
