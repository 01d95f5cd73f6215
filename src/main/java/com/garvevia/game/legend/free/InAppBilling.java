/*
 * Runs the ad-free in-app purchase. `onAdsFreeRequested` launches the flow on the shared
 * `MainActivity.mHelper`, with payload "goadsfree" and request code 10101.
 * `mPurchaseFinishedListener` checks the result, payload and SKU. On success it tracks the event,
 * shows a toast and saves `isPremium` in the "ads" preferences, which `AtEveryFiveActivity` reads
 * to stop showing ads.
 */
package com.garvevia.game.legend.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.garvevia.game.legend.free.util.IabHelper;
import com.garvevia.game.legend.free.util.IabResult;
import com.garvevia.game.legend.free.util.Purchase;

public class InAppBilling {

	// Debug tag, for logging
	static final String TAG = "iabhelper";
	static SharedPreferences sp;

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			// if we were disposed of in the meantime, quit.
			if (MainActivity.mHelper == null)
				return;

			if (result.isFailure()) {
				MyTracker.getInstance(MainActivity.context, "InAppbilling",
						"Premium user", "purchase", "purchase failed error: "
								+ result);
				
				return;
			}
			// A purchase counts only if its developer payload equals the "goadsfree" string sent
			// at launch.
			if(verifyDeveloperPayload(purchase)){
				
				Log.d(TAG, "Purchase successful.");

				// `isPremium` is saved only for this SKU, and any other successful SKU is ignored.
				if (purchase.getSku().equals("com.candy.legend.two.pro.adfree")) {
					Log.d(TAG, "Purchase premium upgrade.Go ads free!!");
				
					MyTracker.getInstance(MainActivity.context, "InAppbilling",
							"Premium user", "purchase", "purchase successfull");
					Toast.makeText(MainActivity.context, "Purchase Successful!! Restart game to remove ads", Toast.LENGTH_LONG).show();
					saveData();
				}
			}
			
		}
	};

	public InAppBilling() {

		sp =MainActivity.context.getSharedPreferences("ads",
				Context.MODE_PRIVATE);

	}

	public void onAdsFreeRequested() {
		Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
		
		String payload = "goadsfree";
		if(MainActivity.mHelper!=null){
			// `flagEndAsync` clears the shared helper's in-progress flag, so an operation left
			// open does not block this launch.
			MainActivity.mHelper.flagEndAsync();
			MainActivity.mHelper.launchPurchaseFlow(MainActivity.context, "com.candy.legend.two.pro.adfree", 10101,
				mPurchaseFinishedListener, payload);
		}else{
			Log.i("CandyLegend","mhelper is null");	
		}
			
	}

	/** Verifies the developer payload of a purchase. */
	static boolean verifyDeveloperPayload(Purchase p) {
		return p.getDeveloperPayload().equals("goadsfree");
	}

	void saveData() {
		sp.edit().putBoolean("isPremium", true).commit();
		Log.d(TAG, "Saved data: tank = " + sp.getBoolean("isPremium", false));
	}
}
