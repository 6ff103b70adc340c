/*
 * Robolectric tests that drive the game activity through its lifecycle and through handlers called
 * by name over the native bridge. They check the results in the log lines under the AddsClass,
 * IabHelper, FlurryAgent and AndroidNDKHelper tags, and in toasts, dialogs, started intents and
 * the ApplicationController preferences file. start builds a running activity and keeps its
 * controller for later pause, resume, stop and destroy steps. Each handler call idles the main
 * looper so posted work finishes before asserting, while timing tests advance the looper clock
 * themselves.
 */
package com.hg.wester.cowboy.killing.shooter.sixgun;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import com.easyndk.classes.AndroidNDKHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WesterCowboyAndroidTest {

	/**
	 * COINS prefixes the keys the game sends and SKU prefixes the skus billing sees, so
	 * FortyThousendCoins must reach billing as fortythousandscoins.
	 */
	private static final String COINS = "com.HBG.CowBoyShootingGame.";
	private static final String SKU = "com.hg.wester.cowboy.killing.shooter.sixgun.";

	private ActivityController<WesterCowboyAndroid> controller;
	private WesterCowboyAndroid activity;

	/**
	 * setup drives the activity through create, start, resume and visible; calling start again
	 * replaces both fields with a new activity.
	 */
	private WesterCowboyAndroid start() {
		controller = Robolectric.buildActivity(WesterCowboyAndroid.class).setup();
		activity = controller.get();
		return activity;
	}

	// the native game calls the activity's handlers by name through the bridge
	private void call(String handler, String json) throws Exception {
		AndroidNDKHelper.receiveMessage(handler, new JSONObject(json));
		// Idling runs what the handler posted, such as dialogs or toasts, before the caller
		// asserts; delayed posts stay pending.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		// The list holds every message under the tag logged so far in the test, in order,
		// including those from start unless the test cleared the log.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	// the params of the last message that the game was sent under this name
	private JSONObject sent(String message) throws Exception {
		JSONObject params = null;
		for (String log : logs("AndroidNDKHelper")) {
			// Bridge lines are the method name, a space and the JSON; later matches overwrite
			// earlier ones so the last message wins, null means none was sent, and the space keeps
			// longer names with the same start from matching.
			if (log.startsWith(message + " ")) {
				params = new JSONObject(log.substring(message.length() + 1));
			}
		}
		return params;
	}

	private SharedPreferences prefs() {
		// Same file name as ApplicationController uses, so tests can seed keys before the activity
		// exists.
		return RuntimeEnvironment.getApplication().getSharedPreferences("ApplicationController", Context.MODE_PRIVATE);
	}

	private String nextStartedUrl() {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	private void writeGamePicture(String name) throws Exception {
		// The share and gallery handlers are expected to read the picture from this folder; 8 by 8
		// pixels is enough for the saved copy to be non-empty.
		File dir = new File("/data/data/" + activity.getPackageName() + "/files");
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Test
	public void startSetsUpBridgeAdsBillingAndFlags() throws Exception {
		// Both flags are seeded true, so the asserts below prove that starting the activity resets
		// them.
		prefs().edit().putBoolean("shouldCallCP", true).putBoolean("homeButtonPressed", true).commit();
		start();
		// The exact list means these three set-up calls, in this order, and no other ad calls.
		assertEquals(asList("Chartboost: set up", "AdMob: set up interstitial", "LeadBolt: set up"), logs("AddsClass"));
		assertFalse(prefs().getBoolean("shouldCallCP", true));
		assertFalse(ApplicationController.gethomeButtonPressed(activity));
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		// The billing helper logs these lines only when debug logging is on, so this also checks
		// that the activity turns it on before setup.
		assertEquals(asList("Setting up in-app billing.", "Querying inventory."), logs("IabHelper"));
		// No payment is queued, so the purchase is cancelled, yet productID still holds the key.
		call("inAppSipPurchase", "{\"inappkey\":\"" + COINS + "OneLacCoins\"}");
		assertEquals(COINS + "OneLacCoins", activity.productID);
	}

	@Test
	public void sessionTimeAddsUpOverSessions() throws Exception {
		start();
		// Each 30 ms sleep makes a session at least 30 ms long, so the stored total must grow by
		// at least that much after each pause, adding sessions rather than replacing them.
		Thread.sleep(30);
		controller.pause();
		long first = ApplicationController.geSessionLength(activity);
		assertTrue(first >= 30);
		controller.resume();
		Thread.sleep(30);
		controller.pause();
		assertTrue(ApplicationController.geSessionLength(activity) >= first + 30);
	}

	@Test
	public void backFromHomeScreenShowsCrossPromotion() {
		start();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(activity, WesterCowboyAndroid.class);
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		// While the top task is still this activity, pause and resume show nothing; once the
		// launcher is on top, pause sets homeButtonPressed and the next resume clears it and shows
		// the More Games alert.
		controller.pause().resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		task.topActivity = new ComponentName("com.android.launcher", "Launcher");
		controller.pause();
		assertTrue(ApplicationController.gethomeButtonPressed(activity));
		controller.resume();
		assertFalse(ApplicationController.gethomeButtonPressed(activity));
		assertEquals("More Games", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void deviceInformationIsSentToTheGame() throws Exception {
		start();
		// 7500 ms is stored and 7 is expected, so the length is sent in whole seconds with the
		// fraction dropped.
		ApplicationController.seSessionLength(activity, 7500L);
		call("getInformationOfDevice", "{}");
		JSONObject info = sent("getInformationOfDevice");
		for (String key : asList("UUID", "DEVICE_NAME", "VERSION_NAME", "IS_RATINA", "CURRENT_DATE", "SESSION_LENGTH", "PACKAGE_NAME")) {
			assertTrue(key, info.has(key));
		}
		assertEquals(7, info.getLong("SESSION_LENGTH"));
		assertEquals(activity.getPackageName(), info.getString("PACKAGE_NAME"));
		// The default density is below xhdpi; after the xhdpi restart IS_RATINA turns true while
		// the UUID is unchanged, because it is read back from preferences.
		assertFalse(info.getBoolean("IS_RATINA"));
		RuntimeEnvironment.setQualifiers("xhdpi");
		start();
		call("getInformationOfDevice", "{}");
		assertEquals(info.getString("UUID"), sent("getInformationOfDevice").getString("UUID"));
		assertTrue(sent("getInformationOfDevice").getBoolean("IS_RATINA"));
	}

	@Test
	public void purchaseFailsUnpaidOrOffline() throws Exception {
		start();
		call("inAppSipPurchase", "{\"inappkey\":\"" + COINS + "TwelveThousendCoins\"}");
		// The billing helper cancels a purchase unless payNextPurchase was called, and the
		// activity shows the failure as a toast.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
		// With no active network, even a paid purchase stops at the connection check, and
		// updateCoins is never sent to the game.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		activity.mHelper.payNextPurchase();
		call("inAppSipPurchase", "{\"inappkey\":\"" + COINS + "TwelveThousendCoins\"}");
		assertEquals("Check internet connection", ShadowToast.getTextOfLatestToast());
		assertNull(sent("updateCoins"));
	}

	@Test
	public void boughtAndOwnedPacksAreConsumedAndCredited() throws Exception {
		start();
		activity.mHelper.payNextPurchase();
		call("inAppSipPurchase", "{\"inappkey\":\"" + COINS + "FortyThousendCoins\"}");
		// A paid pack is consumed under its lower-case sku and credited under the game's key; an
		// owned pack gets Item Already Owned and is still credited.
		assertTrue(logs("IabHelper").contains("Consuming " + SKU + "fortythousandscoins"));
		assertEquals(COINS + "FortyThousendCoins", sent("updateCoins").getString("inappkey"));
		activity.mHelper.addOwnedPurchase(SKU + "twelvethousandscoins");
		call("inAppSipPurchase", "{\"inappkey\":\"" + COINS + "TwelveThousendCoins\"}");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Item Already Owned"));
		assertEquals(COINS + "TwelveThousendCoins", sent("updateCoins").getString("inappkey"));
	}

	@Test
	public void otherActivityResultsGoToActivity() {
		start();
		Intent request = new Intent(Intent.ACTION_VIEW);
		activity.startActivityForResult(request, 1);
		// The billing helper's handleActivityResult returns false here, so the result reaches the
		// activity's own handling; -1 in the log is RESULT_OK.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		assertEquals(asList("onActivityResult(1,-1,null"), logs("Dungeons"));
	}

	@Test
	public void twitterShareSendsSavedPictureToTwitterApp() throws Exception {
		start();
		writeGamePicture("picture.png");
		ResolveInfo twitter = new ResolveInfo();
		twitter.activityInfo = new ActivityInfo();
		twitter.activityInfo.packageName = "com.twitter.android";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), twitter);
		// The resolver lets the handler find the Twitter app, and running AsyncTasks inline makes
		// the background save finish before call returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		call("callTwitterFromGameScreen", "{\"imageContent\":\"My score\"}");
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.twitter.android", share.getPackage());
		assertEquals("My score", share.getStringExtra(Intent.EXTRA_TEXT));
		File saved = new File(Environment.getExternalStorageDirectory(), "downloadImage.JPEG");
		assertEquals(saved.getPath(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString().replace("file://", ""));
		assertTrue(saved.length() > 0);
	}

	@Test
	public void photoGallerySavesThePictureAsJpeg() throws Exception {
		start();
		writeGamePicture("shot.png");
		call("saveInPhotoGallery", "{\"file_name\":\"shot.png\"}");
		File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/Ear Doctor").listFiles((dir, name) -> name.startsWith("Screen_"));
		// Exactly one Screen_ file must appear in that folder, and its length shows the image was
		// written.
		assertEquals(1, saved.length);
		assertTrue(saved[0].length() > 0);
	}

	@Test
	public void storeLinksAndAlertsOpenTheStore() throws Exception {
		start();
		call("calMoreGame", "{}");
		// Both More Games and the first alert's button lead to the studio search, and the second
		// alert call shows a different entry, titled New Games.
		assertEquals("market://search?q=pub:Example Studio", nextStartedUrl());
		call("openCrossPromoteApp", "{\"appURL\":\"market://details?id=a.b\"}");
		assertEquals("market://details?id=a.b", nextStartedUrl());
		call("showCrossPromotionAlert", "{}");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Try the other games of our studio.", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The button's click is posted, so the looper must be idled before the started intent can
		// be read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://search?q=pub:Example Studio", nextStartedUrl());
		call("showCrossPromotionAlert", "{}");
		assertEquals("New Games", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		call("showRatingAlert", "{}");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=" + activity.getPackageName(), nextStartedUrl());
	}

	@Test
	public void flurryReportsTheScreen() throws Exception {
		start();
		call("startFlurry", "{\"screenName\":\"MainMenu\"}");
		call("finishFlurry", "{}");
		// The exact list also fixes the order: location setting, session start, the screen event,
		// then session end.
		assertEquals(asList("Report location: false", "Session started with key ''", "Event: MainMenu", "Session ended"), logs("FlurryAgent"));
	}

	@Test
	public void unpaidGameShowsBannersAndLeadBolt() throws Exception {
		start();
		// Drops the set-up lines logged by start, so only the handlers' lines are compared.
		ShadowLog.clear();
		for (String handler : asList("calladmob", "calladmobBottom", "hideAdmob", "callLeadBoltIntersitial", "callLeadBoltDirectDeal", "callLeadBoltDialog")) {
			call(handler, "{}");
		}
		assertEquals(asList("AdMob: banner at the top", "AdMob: banner at the bottom", "AdMob: hide banner",
				"LeadBolt: show interstitial", "LeadBolt: direct deal", "LeadBolt: show dialog"), logs("AddsClass"));
	}

	@Test
	public void interstitialsShowFiveSecondsAfterLoading() throws Exception {
		start();
		ShadowLog.clear();
		call("showCharBoast", "{}");
		call("callChartBoast", "{}");
		call("callAdmobIntersitial", "{}");
		// At 4999 ms only the load lines exist; 1 ms more reaches 5000 ms and the three shows run
		// in the order of their loads.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
		assertEquals(asList("Chartboost: load interstitial", "Chartboost: load interstitial", "AdMob: load interstitial"), logs("AddsClass"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(asList("Chartboost: show interstitial", "Chartboost: show interstitial", "AdMob: show interstitial"),
				logs("AddsClass").subList(3, 6));
	}

	@Test
	public void paidGameAndOtherHandlersAskNothingOfTheAds() throws Exception {
		// The log is never cleared, so an empty AddsClass log means a paid game skips the ad
		// set-up in start too, and the 5 seconds let any delayed show run first.
		prefs().edit().putBoolean("applicationPaid", true).commit();
		start();
		for (String handler : asList("calladmob", "calladmobBottom", "hideAdmob", "showCharBoast", "callChartBoast",
				"callAdmobIntersitial", "callLeadBoltIntersitial", "callLeadBoltDirectDeal", "callLeadBoltDialog",
				"stopSessionIfapplicationInBackGround", "getDeviceInfo", "downloadXML", "removeNotificationBatch",
				"callNotificaton", "callPlayHeaven", "callRevmobBanner", "hideRevmobBanner", "callRevMob",
				"callRevMobPopUp", "callExchnagerOnExit", "callInMobiInstAdd")) {
			call(handler, "{}");
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(logs("AddsClass").isEmpty());
		assertTrue(logs("AndroidNDKHelper").isEmpty());
	}

	@Test
	public void stopAndDestroyTellTheAds() {
		start();
		ShadowLog.clear();
		// Stopping must set shouldCallCP and destroying clear it, and each step is passed to the
		// ads exactly once.
		controller.pause().stop();
		assertTrue(prefs().getBoolean("shouldCallCP", false));
		controller.destroy();
		assertFalse(prefs().getBoolean("shouldCallCP", true));
		assertEquals(asList("Activity stopped", "Activity destroyed"), logs("AddsClass"));
	}
}
