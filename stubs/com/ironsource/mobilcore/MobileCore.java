/*
 * Stand-in for the MobileCore SDK (com.ironsource.mobilcore), which no registry here serves: the
 * interstitial is a plain dialog, and closing it ends with onConfirmation.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class MobileCore {

	public static void showInterstitial(Activity activity, final CallbackResponse callback) {
		new AlertDialog.Builder(activity)
				.setMessage("MobileCore interstitial")
				.setPositiveButton("Close", null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						callback.onConfirmation(CallbackResponse.TYPE.INTERSTITIAL_CLOSED);
					}
				})
				.show();
	}
}
