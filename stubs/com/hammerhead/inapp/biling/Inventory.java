package com.hammerhead.inapp.biling;

import java.util.HashMap;
import java.util.Map;

/** Part of the billing stand-in: the purchases that the player owns. */
public class Inventory {

	private Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}

	boolean removePurchase(Purchase purchase) {
		return purchases.remove(purchase.getSku()) != null;
	}
}
