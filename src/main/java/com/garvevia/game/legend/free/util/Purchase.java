/*
 * Parses the purchase data once, on construction, and keeps the product id, the payload and the
 * raw JSON for toString.
 */
package com.garvevia.game.legend.free.util;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the billing service returns it (its purchase data, JSON). */
public class Purchase {
	String mSku;
	String mDeveloperPayload;
	String mOriginalJson;

	public Purchase(String jsonPurchaseInfo) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		// Invalid JSON throws here, and a missing field reads as an empty string.
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		mSku = o.optString("productId");
		mDeveloperPayload = o.optString("developerPayload");
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	@Override
	public String toString() {
		return "PurchaseInfo:" + mOriginalJson;
	}
}
