package com.hammerhead.inapp.biling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the in-app billing helper and the store behind it, which is
 * not rebuilt. The store answers unpaid: a purchase is cancelled, unless a
 * test has called payNextPurchase. Owned purchases stay in the inventory
 * until they are consumed.
 */
public class IabHelper {

	private static final String TAG = "IabHelper";

	private boolean debugLogging = false;
	private boolean nextPurchasePaid = false;
	private Inventory inventory = new Inventory();

	public interface OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		public void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		public void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/**
	 * Ignores the key; the real helper verifies purchase signatures with it.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		logDebug("Setting up in-app billing.");
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		logDebug("Querying inventory.");
		listener.onQueryInventoryFinished(new IabResult(0,
				"Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		logDebug("Purchasing " + sku);
		if (inventory.getPurchase(sku) != null) {
			listener.onIabPurchaseFinished(new IabResult(7,
					"Item Already Owned"), null);
		} else if (nextPurchasePaid) {
			nextPurchasePaid = false;
			Purchase purchase = new Purchase(sku);
			inventory.addPurchase(purchase);
			listener.onIabPurchaseFinished(new IabResult(0, "Success"),
					purchase);
		} else {
			listener.onIabPurchaseFinished(
					new IabResult(1, "User canceled."), null);
		}
	}

	public void consumeAsync(Purchase purchase,
			OnConsumeFinishedListener listener) {
		logDebug("Consuming " + purchase.getSku());
		if (inventory.removePurchase(purchase)) {
			listener.onConsumeFinished(purchase, new IabResult(0,
					"Successful consume of sku " + purchase.getSku()));
		} else {
			listener.onConsumeFinished(purchase, new IabResult(8,
					"Item not owned"));
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Always false; the real helper returns true for its own request code.
		return false;
	}

	/** For tests only: the store takes payment for the next purchase. */
	public void payNextPurchase() {
		nextPurchasePaid = true;
	}

	/** For tests only: the player owns a purchase of this sku. */
	public void addOwnedPurchase(String sku) {
		inventory.addPurchase(new Purchase(sku));
	}

	private void logDebug(String message) {
		if (debugLogging) {
			Log.d(TAG, message);
		}
	}
}
