/*
 * Stand-in for Google Play's in-app billing service (com.android.vending.billing), which is not
 * here. It answers unpaid (the user cancels: no purchase) unless a test's own call to
 * setPaying(true) makes it pay; then it returns the purchase of the requested sku with the
 * payload it was given.
 */
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class IInAppBillingService {
	public static final int RESULT_USER_CANCELED = 1;

	private static boolean paying;

	/** For tests only. */
	public static void setPaying(boolean pay) {
		paying = pay;
	}

	/**
	 * Google's service returns a buy intent, not the purchase this stub returns.
	 */
	public Bundle purchase(String packageName, String sku, String developerPayload) {
		Bundle response = new Bundle();
		if (!paying) {
			response.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
			return response;
		}
		try {
			long now = System.currentTimeMillis();
			JSONObject data = new JSONObject();
			data.put("orderId", "order." + now);
			data.put("packageName", packageName);
			data.put("productId", sku);
			data.put("purchaseTime", now);
			data.put("purchaseState", 0);
			data.put("developerPayload", developerPayload);
			response.putInt("RESPONSE_CODE", 0);
			response.putString("INAPP_PURCHASE_DATA", data.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return response;
	}
}
