package com.hammerhead.inapp.biling;

/** Part of the billing stand-in: one purchase of a sku. */
public class Purchase {

	private String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
