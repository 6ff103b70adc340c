package com.hg.wester.cowboy.killing.shooter.sixgun;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad networks (Chartboost, AdMob, LeadBolt), which are not
 * rebuilt: each call writes to the log what the network would do.
 */
public class AddsClass {

	private static final String TAG = "AddsClass";

	public AddsClass(Context context, Activity activity, boolean flag) {
	}

	public void initializeChartBoast() {
		Log.i(TAG, "Chartboost: set up");
	}

	public void loadChartBoast() {
		Log.i(TAG, "Chartboost: load interstitial");
	}

	public void showChartBoast() {
		Log.i(TAG, "Chartboost: show interstitial");
	}

	public void initializeAdmobInterstitial() {
		Log.i(TAG, "AdMob: set up interstitial");
	}

	public void loadAdmobInterstitial() {
		Log.i(TAG, "AdMob: load interstitial");
	}

	public void showAdmobInterstitial() {
		Log.i(TAG, "AdMob: show interstitial");
	}

	public void calladmob(boolean bottom, boolean flag) {
		Log.i(TAG, "AdMob: banner at the " + (bottom ? "bottom" : "top"));
	}

	public void hideAdmob() {
		Log.i(TAG, "AdMob: hide banner");
	}

	public void initilaizeLeadBolt() {
		Log.i(TAG, "LeadBolt: set up");
	}

	public void showLeadBoltIntersitial() {
		Log.i(TAG, "LeadBolt: show interstitial");
	}

	public void initializeLeadBoltWithDirectDeal() {
		Log.i(TAG, "LeadBolt: direct deal");
	}

	public void showLeadBoltDiaog() {
		Log.i(TAG, "LeadBolt: show dialog");
	}

	public void onStop() {
		Log.i(TAG, "Activity stopped");
	}

	public void onDestroy() {
		Log.i(TAG, "Activity destroyed");
	}
}
