// Stand-in for an in-app billing purchase record; it holds data only and charges nothing.
package com.sysabex.inapp;

public class Purchase {
	private final String sku;
	private final String developerPayload;

	/**
	 * Takes both fields as given, where the billing sample's Purchase parses them out of the order
	 * JSON.
	 */
	public Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	@Override
	public String toString() {
		return "Purchase(sku: " + sku + ", payload: " + developerPayload + ")";
	}
}
