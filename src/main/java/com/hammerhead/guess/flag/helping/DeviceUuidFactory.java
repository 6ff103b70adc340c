/*
 * Reports facts about the device: a random UUID made on the first construction and kept in its own
 * preferences file, the maker and model, the Android release, whether the screen is at least
 * xhdpi, and today's date.
 */
package com.hammerhead.guess.flag.helping;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * What the game is told of the device; its UUID is made once and kept.
 */
public class DeviceUuidFactory {

	private static final String PREFS_NAME = "device_id";
	private static final String PREFS_DEVICE_ID = "device_uuid";

	private String uuid;

	public DeviceUuidFactory(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		uuid = prefs.getString(PREFS_DEVICE_ID, null);
		// A null read means no id was stored yet; later constructions, even in a new process, read
		// the saved one back, so the id holds until the app's data is cleared.
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString(PREFS_DEVICE_ID, uuid).commit();
		}
	}

	public String getDeviceUuid() {
		return uuid;
	}

	public String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public String getDeviceVersionName() {
		return Build.VERSION.RELEASE;
	}

	public boolean isRatina(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH;
	}

	public String getCurentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}
}
