/*
 * The activity runs the native game library, registers itself with AndroidNDKHelper as the
 * receiver of native messages, and offers public methods that take a JSONObject of parameters.
 * Unless ApplicationController reports the app as paid, it sets up ads at creation and loads and
 * shows them on request. For in-app billing, setup queries the inventory, and a purchase request
 * maps the game's product id to a store sku and launches the purchase flow; each bought item is
 * consumed, and the original request is then sent back to native code as "updateCoins". The fields
 * inAppKey and params carry the current sku and request from inAppSipPurchase into the
 * asynchronous billing callbacks. Lifecycle callbacks add foreground time to a stored session
 * length and flag when another app came to the front, so the next resume shows a cross-promotion
 * alert.
 */
package com.hg.wester.cowboy.killing.shooter.sixgun;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.easyndk.classes.AndroidNDKHelper;
import com.flurry.android.FlurryAgent;
import com.hammerhead.guess.flag.helping.DeviceUuidFactory;
import com.hammerhead.inapp.biling.IabHelper;
import com.hammerhead.inapp.biling.IabResult;
import com.hammerhead.inapp.biling.Inventory;
import com.hammerhead.inapp.biling.Purchase;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class WesterCowboyAndroid extends Cocos2dxActivity {

	private static final String TAG = "Dungeons";
	
	/**
	 * Holds the store sku of the latest purchase request; the inventory and consume callbacks
	 * compare purchases against it.
	 */
	private String inAppKey="";

	RelativeLayout main;

	FrameLayout inMobiAdLayout, adLayout;

	Handler delayHandler;
	Context context;
	Activity activity;
	AddsClass adsClass;
	XMLParsingAndShowCrossPromotion xmlParsing;
	Date date;
	Long sessionStartTime, lastSessionLength;

	/**
	 * The native request from the latest inAppSipPurchase call, sent back unchanged with
	 * "updateCoins" once a purchase is consumed.
	 */
	JSONObject params;

	String toastString;

	boolean didDirectTapFail = false;
	/**
	 * Keeps the game's own product id before inAppSipPurchase maps inAppKey to a store sku.
	 */
	String productID = "";

	// request code for the purchase flow
	static final int RC_REQUEST = 10007;

	public IabHelper mHelper;

	static {
		// The static block loads the native game code when the class loads, before onCreate runs.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// JNI Callbacks

		AndroidNDKHelper.SetNDKReciever(this);
		context = this;
		activity = this;

		xmlParsing = new XMLParsingAndShowCrossPromotion(this);
		
		adsClass = new AddsClass(context, activity,false);
		// Ad providers are set up only for the unpaid app, and each ad entry point below repeats
		// this check.
		if (!ApplicationController.getApplicationPaid(context)) {
			adsClass.initializeChartBoast();
			adsClass.initializeAdmobInterstitial();
			adsClass.initilaizeLeadBolt();
		}
		// Both flags start cleared, so a fresh launch does not show the cross-promotion alert that
		// onResume shows after a return from another app.
		ApplicationController.setShouldCallCP(context, false);
		ApplicationController.sethomeButtonPressed(context, false);

		// While this activity is in front, the hardware volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);


		String base64EncodedPublicKey = ApplicationController.publicKey;

		mHelper = new IabHelper(context, base64EncodedPublicKey);

		// enable debug logging
		mHelper.enableDebugLogging(true);
		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// On failure an error toast shows and the inventory query is skipped.
					complain("Problem setting up in-app billing: " + result);

					return;
				}
				// The inventory is queried as soon as setup succeeds, but its listener only
				// consumes a purchase whose sku matches inAppKey, which stays empty until
				// inAppSipPurchase runs.
				mHelper.queryInventoryAsync(mGotInventoryListener);

			}
		});

	}



	/**
	 * Saving runs in doInBackground off the main thread and sharing runs in onPostExecute on the
	 * main thread, so the share intent starts only after the JPEG write has finished or failed.
	 */
	private class ShareImageOnTwitterAsyncTask extends
			AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			shareImageOnTwitter();

		}

		@Override
		protected Void doInBackground(String... params) {
			saveImageInSdCard();
			return null;
		}

	}

	/**
	 * messageToShare is set before the task starts so onPostExecute can read it; if "imageContent"
	 * is missing, the previous text is shared, which is empty at first.
	 */
	public void callTwitterFromGameScreen(JSONObject prms) {
		try {
			messageToShare = prms.getString("imageContent");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		new ShareImageOnTwitterAsyncTask().execute();
	}

	/**
	 * Reads the native side's screenshot, named by "file_name", from the app's files directory and
	 * writes a JPEG copy at quality 50 to a folder in external storage. Each copy is named with
	 * the current milliseconds, so saves made at different moments do not overwrite each other.
	 */
	public void saveInPhotoGallery(JSONObject prms) {
		File folder = new File(Environment.getExternalStorageDirectory()
				+ "/DCIM/Camera/Ear Doctor/");
		// mkdirs also creates missing parent folders; its result is only logged, so a failed
		// create shows up later as a caught FileNotFoundException.
		if (!folder.exists()) {
			boolean success = folder.mkdirs();
			Log.i("Success", "" + success);
			folder.getAbsolutePath();
		}
		String filePath = folder.getAbsolutePath();
		filePath = filePath + "/Screen_" + System.currentTimeMillis() + ".JPEG";
		File file = new File(filePath);
		try {
			String screenName = prms.getString("file_name");
			Bitmap bm = BitmapFactory
					.decodeFile("/data/data/" + context.getPackageName()
							+ "/files/" + screenName);

			OutputStream fos = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			bm.compress(Bitmap.CompressFormat.JPEG, 50, bos);
			bos.flush();
			bos.close();

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies picture.png to one fixed name in the root of external storage, so each share replaces
	 * the previous copy; shareImageOnTwitter reads from that same path.
	 */
	private void saveImageInSdCard() {
		String dir = Environment.getExternalStorageDirectory().toString();
		File file = new File(dir, "downloadImage.JPEG");
		Bitmap bm = BitmapFactory.decodeFile("/data/data/"
				+ context.getPackageName() + "/files/picture.png");
		OutputStream fos;
		try {
			fos = new FileOutputStream(file);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			bm.compress(Bitmap.CompressFormat.JPEG, 50, bos);
			bos.flush();
			bos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void shareImageOnTwitter() {
		try {
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/" + "downloadImage.JPEG");
			Uri uri = Uri.fromFile(file);
			Log.i("Image Path is ", ""
					+ Environment.getExternalStorageDirectory()
					+ "/Eye_Doctor_" + ApplicationController.imageNumber
					+ ".JPEG");
			// Create the share intent and start the share activity
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("image/*");
			String[] twitterApps = { "com.twitter.android", "com.twidroid",
					"com.handmark.tweetcaster", "com.thedeck.android" };
			List<ResolveInfo> list = getPackageManager()
					.queryIntentActivities(sharingIntent,
							PackageManager.MATCH_DEFAULT_ONLY);
			// The outer loop walks the preferred packages in order and the inner loop walks the
			// resolved activities; every match overwrites the target package, so the last matching
			// entry wins. If entries 0 and 2 are both installed, the intent targets entry 2; if
			// none match, no package is set and any image share target can take the intent.
			for (int i = 0; i < twitterApps.length; i++) {
				for (ResolveInfo resolveInfo : list) {
					String packageName = resolveInfo.activityInfo.packageName;
					if (packageName != null
							&& packageName.startsWith(twitterApps[i]))
						sharingIntent.setPackage(packageName);
				}
			}
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					messageToShare);
			sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
			Log.i("twitter >>>> ", "the path of the iamge is : :"
					+ uri.getPath());
			startActivity(sharingIntent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void calMoreGame(JSONObject prms) {

		// startActivity throws ActivityNotFoundException when no app handles the market scheme,
		// and this method does not catch it.
		String url = "market://search?q=pub:Example Studio";

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);

	}

	/**
	 * The Handler binds to the looper of the calling thread; the show runs on that thread 5000 ms
	 * after the load starts, and the delay does not wait for the load to finish.
	 */
	public void showCharBoast(JSONObject prms) {
		if (!ApplicationController.getApplicationPaid(context)) {
			ApplicationController.setShouldCallCP(context, false);
			adsClass.loadChartBoast();
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					adsClass.showChartBoast();
				}
			}, 5000);
		}

	}

	/**
	 * Location reporting is turned off before the session opens with
	 * ApplicationController.flurryId, and "screenName" is then logged as an event; finishFlurry
	 * ends the session.
	 */
	public void startFlurry(JSONObject prms) {

		try {
			String activityName = prms.getString("screenName");
			FlurryAgent.setReportLocation(false);
			FlurryAgent.onStartSession(context, ApplicationController.flurryId);
			FlurryAgent.logEvent(activityName);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void finishFlurry(JSONObject prms) {
		FlurryAgent.onEndSession(context);
	}

	public void showCrossPromotionAlert(JSONObject prms) {
		xmlParsing.showCrosspromotionAlert();
	}

	public void showRatingAlert(JSONObject prms) {
		xmlParsing.showRatinfDilog();
	}

	String messageToShare = "";

	/**
	 * params is stored first so the consume callback can send it back, even when the key lookup
	 * below throws.
	 */
	public void inAppSipPurchase(JSONObject prms) {
		params = prms;
		try {
			inAppKey = prms.getString("inappkey");

			Log.i("Key is ", "" + inAppKey);
			productID = inAppKey;
			
			// map the game's product ids to the store skus
			if(inAppKey.equalsIgnoreCase("com.HBG.CowBoyShootingGame.TwelveThousendCoins")){
				inAppKey = "com.hg.wester.cowboy.killing.shooter.sixgun.twelvethousandscoins";
			}else if(inAppKey.equalsIgnoreCase("com.HBG.CowBoyShootingGame.TwentyFiveThousendCoins")){
				inAppKey = "com.hg.wester.cowboy.killing.shooter.sixgun.twentyfivethousandscoins";
			}
			if(inAppKey.equalsIgnoreCase("com.HBG.CowBoyShootingGame.FortyThousendCoins")){
				inAppKey = "com.hg.wester.cowboy.killing.shooter.sixgun.fortythousandscoins";
			}
			if(inAppKey.equalsIgnoreCase("com.HBG.CowBoyShootingGame.OneLacCoins")){
				inAppKey = "com.hg.wester.cowboy.killing.shooter.sixgun.onelaccoins";
			}

			Log.i("In App Id ", inAppKey + "   " + productID);

			// With no connection only a toast shows, but inAppKey and params still keep the new
			// values.
			if (isNetConnected()) {
				inAppButtonClick(inAppKey);
			} else {
				Toast.makeText(context, "Check internet connection",
						Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * This handler and the four after it only log the message they receive.
	 */
	public void stopSessionIfapplicationInBackGround(JSONObject prms) {
		Log.i(TAG, "If App is in backGroud ");
	}

	public void getDeviceInfo(JSONObject prms) {
		Log.i(TAG, "Device Info ");
	}

	public void downloadXML(JSONObject prms) {
		Log.i(TAG, "Download XML ");
	}

	public void removeNotificationBatch(JSONObject prms) {
		Log.i(TAG, "Remove Batch ");
	}

	public void callNotificaton(JSONObject prms) {
		Log.i(TAG, "Call Notification");
	}

	@Override
	public void onResume() {
		super.onResume();
		date = new Date();
		// onPause sets this flag when another package's activity is at the top of the task list;
		// it is cleared here so the alert shows once per return.
		if (ApplicationController.gethomeButtonPressed(context)) {
			ApplicationController.setShouldCallCP(context, false);
			ApplicationController.sethomeButtonPressed(context, false);
			Log.i("Show cross", "Show Cross");
			showCrossPromotionAlert(null);

		}

		// This start time is set on every resume, so onPause always subtracts a value from the
		// current foreground period.
		sessionStartTime = date.getTime();
	}

	@Override
	public void onPause() {
		super.onPause();
		date = new Date();
		// Only the time since the last resume is added to the stored total. For example, a resume
		// at 1000 ms and a pause at 61000 ms add 60000 ms.
		lastSessionLength = date.getTime() - sessionStartTime;
		Long timeToBeAdded = ApplicationController.geSessionLength(context);
		timeToBeAdded = timeToBeAdded + lastSessionLength;
		ApplicationController.seSessionLength(context, timeToBeAdded);
		System.out.println("Today is " + timeToBeAdded + "   "
				+ lastSessionLength);
		// The check runs after the pause; a pause caused by this app's own screens leaves the flag
		// clear.
		if (isApplicationSentToBackground(this)) {
			ApplicationController.sethomeButtonPressed(context, true);
		}
	}

	@Override
	public void onBackPressed() {
		Log.i("BAck Press", "Back press");
		super.onBackPressed();
	}

	public void calladmob(JSONObject prms) {
		if (!ApplicationController.getApplicationPaid(context)) {
			// The first argument selects the bottom placement; calladmobBottom passes true for it.
			adsClass.calladmob(false,false);
		}
	}

	public void calladmobBottom(JSONObject prms) {
		if (!ApplicationController.getApplicationPaid(context)) {
			adsClass.calladmob(true,false);
		}
	}

	public void hideAdmob(JSONObject prms) {
		if (!ApplicationController.getApplicationPaid(context)) {
			adsClass.hideAdmob();

		}
	}

	public void callPlayHeaven(JSONObject prms) {
		if (!ApplicationController.getApplicationPaid(context)) {

			Log.i("Play Heav", "Play Hea");
		}
	}

	/**
	 * Same load, then delayed show, pattern as callChartBoast, using the interstitial ad.
	 */
	public void callAdmobIntersitial(JSONObject prms) {
		if (!ApplicationController.getApplicationPaid(context)) {
			ApplicationController.setShouldCallCP(context, false);
			adsClass.loadAdmobInterstitial();
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					adsClass.showAdmobInterstitial();
				}
			}, 5000);

		}
	}

	public void callRevmobBanner(JSONObject prms) {

		if (!ApplicationController.getApplicationPaid(context)) {
			try {
				prms.getString("is_Bottom");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	public void hideRevmobBanner(JSONObject prms) {
		if (ApplicationController.getApplicationPaid(context)) {
		}

	}

	public void callRevMob(JSONObject prms) {

		if (ApplicationController.getApplicationPaid(context)) {
		}

	}

	public void callRevMobPopUp(JSONObject prms) {

		if (ApplicationController.getApplicationPaid(context)) {
		}
	}

	public void callExchnagerOnExit(JSONObject prms) {
	}

	public void callChartBoast(JSONObject prms) {
		if (!ApplicationController.getApplicationPaid(context)) {
			ApplicationController.setShouldCallCP(context, false);
			adsClass.loadChartBoast();
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					adsClass.showChartBoast();
				}
			}, 5000);
		}
	}

	public void callInMobiInstAdd(JSONObject prms) {
		if (ApplicationController.getApplicationPaid(context)) {
		}
	}

	/**
	 * getActiveNetworkInfo returns null when no network is active, so the null check comes first.
	 */
	public boolean isNetConnected() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isAvailable() && ni.isConnected();
	}

	private void showMessageDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onStop() {
		// onStop sets the shouldCallCP flag and onDestroy clears it again; both forward to
		// adsClass whether or not the app is paid.
		super.onStop();
		System.gc();
		inMobiAdLayout = null;
		ApplicationController.setShouldCallCP(context, true);
		Log.d("Stop", "MYonStop is called");
		adsClass.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ApplicationController.setShouldCallCP(context, false);
		System.gc();
		inMobiAdLayout = null;
		adsClass.onDestroy();
	}

	// ------------------------------------ BILLING PART
	// starts--------------------------------------

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			// On failure only the error toast shows and nothing is consumed.
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}else{
				Log.i("ina pp", "Fail");
			}

			// an owned, not yet consumed purchase of the current sku is
			// consumed and credited once consumption completes
			Purchase Test_Purchase = inventory.getPurchase(inAppKey);
			if (Test_Purchase != null
					&& verifyDeveloperPayload(Test_Purchase)) {
				mHelper.consumeAsync(Test_Purchase, mConsumeFinishedListener);
			}
			

		}
	};

	// Starts the purchase flow for the given sku.
	public void inAppButtonClick(String sku) {

		// The empty string is the developer payload, and RC_REQUEST lets onActivityResult route
		// the store's answer to mHelper.handleActivityResult.
		mHelper.launchPurchaseFlow(activity, sku,
				RC_REQUEST, mPurchaseFinishedListener, "");

		Log.e("Test-Inapp", "ButtonClickCalled         " + sku);
	}

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (result.isFailure()) {
				Log.i("Success 2", "Success 2");
				// When the store reports the item is already owned, the inventory is queried again
				// while inAppKey still holds this sku, so mGotInventoryListener finds the owned
				// purchase and consumes it, which credits the coins. The error toast still shows.
				if(result.getMessage().contains("Item Already Owned")){
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
				complain("Error purchasing: " + result);

				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				Log.i("Success 22", "Success 22");
				complain("Error purchasing. Authenticity verification failed.");

				return;
			}

			try {

				if (purchase.getSku().equals(inAppKey)) {
					Log.i("Success  3", "Success  3");
				}
				// Every verified purchase is consumed, whether or not its sku matched inAppKey, so
				// the item can be bought again.
				mHelper.consumeAsync(purchase,
						mConsumeFinishedListener);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	boolean verifyDeveloperPayload(Purchase p) {
		return true;
	}

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.i("ina pp", "Fail");
			if (result.isSuccess()) {
				// Coins are credited only when the consumed sku equals the current inAppKey, and
				// the message carries params from the latest inAppSipPurchase call.
				if (purchase.getSku().equals(inAppKey)) {

					Log.i("Jordan", "update coin Test Purchase");
					AndroidNDKHelper.SendMessageWithParameters("updateCoins",
							params);
				}
			} else {
				complain("Error while consuming: " + result);
			}
		}
	};

	/**
	 * Each billing error is logged and shown as a toast; showToast ignores any exception thrown
	 * while making or showing it.
	 */
	void complain(String message) {
		Log.e("log", "****Error: " + message);
		toastString = "Error: " + message;
		showToast();
	}

	private void showToast() {
		try {
			Toast.makeText(context, toastString, 3).show();
		} catch (Exception e) {

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);

		// handleActivityResult returns true for the purchase flow's result; every other result
		// goes to the superclass.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled by in-app billing, pass it on
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}

	}

	// ------------------------------------ BILLING PART
	// ends--------------------------------------

	public boolean isApplicationSentToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) returns at most the top task. The method returns true only when that
		// task's top activity belongs to another package, and false when the list is empty.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;

			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	public void callLeadBoltIntersitial(JSONObject prms) {
		if (!ApplicationController.getApplicationPaid(context)) {
			// Like the other ad calls, this clears shouldCallCP before the ad shows.
			ApplicationController.setShouldCallCP(context, false);
			adsClass.showLeadBoltIntersitial();
		}
	}

	public void callLeadBoltDirectDeal(JSONObject prms) {
		if (!ApplicationController.getApplicationPaid(context)) {
			ApplicationController.setShouldCallCP(context, false);
			adsClass.initializeLeadBoltWithDirectDeal();
		}
	}

	public void callLeadBoltDialog(JSONObject prms) {
		if (!ApplicationController.getApplicationPaid(context)) {
			ApplicationController.setShouldCallCP(context, false);
			adsClass.showLeadBoltDiaog();
		}
	}

	// sends device details and the stored session length to the native side

	public void getInformationOfDevice(JSONObject prms) {

		DeviceUuidFactory deviceInfo = new DeviceUuidFactory(context);
		// The stored milliseconds are turned into whole seconds by integer division, so 90500 ms
		// becomes 90.
		Long sessionLength = ApplicationController.geSessionLength(context) / 1000;
		try {
			JSONObject json = new JSONObject();
			// accumulate works like put here, because each key is added once to a fresh object.
			json.accumulate("UUID", deviceInfo.getDeviceUuid());
			json.accumulate("DEVICE_NAME", deviceInfo.getDeviceName());
			json.accumulate("VERSION_NAME", deviceInfo.getDeviceVersionName());
			json.accumulate("IS_RATINA", deviceInfo.isRatina(context));
			json.accumulate("CURRENT_DATE", deviceInfo.getCurentDate());
			json.accumulate("SESSION_LENGTH", sessionLength);
			json.accumulate("PACKAGE_NAME", context.getPackageName());
			AndroidNDKHelper.SendMessageWithParameters("getInformationOfDevice",
					json);

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	public void openCrossPromoteApp(JSONObject prms) {
		try {
			// The "appURL" value opens through an ACTION_VIEW intent; if the key is missing, the
			// exception is only printed.
			String urlToHit = prms.getString("appURL");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToHit));
			context.startActivity(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
