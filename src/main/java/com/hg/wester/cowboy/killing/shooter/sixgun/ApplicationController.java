/*
 * Static getters and setters over one private preferences file named ApplicationController, so the
 * paid flag, the home-button flag and the total session length outlive the process. Each setter
 * commits synchronously before returning, so a read right after sees the new value. The public
 * static fields are plain in-memory values, starting empty or 0 on each run.
 */
package com.hg.wester.cowboy.killing.shooter.sixgun;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's settings, kept in the app's SharedPreferences.
 */
public class ApplicationController {

	public static String publicKey = "";
	public static String flurryId = "";
	public static int imageNumber = 0;

	private static final String PREFS_NAME = "ApplicationController";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Only read here; nothing in this class writes applicationPaid, so it stays false until some
	 * other code stores it.
	 */
	public static boolean getApplicationPaid(Context context) {
		return getPreferences(context).getBoolean("applicationPaid", false);
	}

	public static void setShouldCallCP(Context context, boolean shouldCallCP) {
		getPreferences(context).edit().putBoolean("shouldCallCP", shouldCallCP)
				.commit();
	}

	public static boolean gethomeButtonPressed(Context context) {
		return getPreferences(context).getBoolean("homeButtonPressed", false);
	}

	public static void sethomeButtonPressed(Context context, boolean pressed) {
		getPreferences(context).edit().putBoolean("homeButtonPressed", pressed)
				.commit();
	}

	/**
	 * Gives 0 when nothing was stored yet; the primitive from getLong is boxed into the Long.
	 */
	public static Long geSessionLength(Context context) {
		return getPreferences(context).getLong("sessionLength", 0);
	}

	public static void seSessionLength(Context context, Long sessionLength) {
		getPreferences(context).edit().putLong("sessionLength", sessionLength)
				.commit();
	}
}
