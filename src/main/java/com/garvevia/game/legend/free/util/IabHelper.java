package com.garvevia.game.legend.free.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

/**
 * Asks Google Play's billing service for in-app purchases and hands each result to the caller's
 * listener.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

	Context mContext;
	IInAppBillingService mService = new IInAppBillingService();

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public IabHelper(Context ctx) {
		// Holding the application context keeps the helper from holding an activity.
		mContext = ctx.getApplicationContext();
	}

	/**
	 * Ends the operation in progress. A purchase flow here ends before launchPurchaseFlow
	 * returns, so none is left over to end.
	 */
	public void flagEndAsync() {
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		Log.d("IabHelper", "Purchasing " + sku + ", request code " + requestCode);
		// The listener is called exactly once, before this method returns, on the caller's thread.
		// requestCode is only logged.
		Bundle response = mService.purchase(act.getPackageName(), sku, extraData);
		// A Bundle without RESPONSE_CODE gives 0, which counts as OK.
		int code = response.getInt(RESPONSE_CODE);
		// Any non-zero code is passed on as a failure, with no purchase.
		if (code != BILLING_RESPONSE_RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(code, "Unable to buy item"), null);
			return;
		}
		try {
			Purchase purchase = new Purchase(response.getString(RESPONSE_INAPP_PURCHASE_DATA));
			listener.onIabPurchaseFinished(new IabResult(code, "Success"), purchase);
		} catch (JSONException e) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE,
					"Failed to parse purchase data"), null);
		}
	}
}
