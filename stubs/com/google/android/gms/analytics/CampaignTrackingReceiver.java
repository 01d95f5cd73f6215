/*
 * Stand-in for Google Analytics' campaign tracking (com.google.android.gms.analytics), which no
 * registry here serves: it logs the install campaign it is handed.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only logs; nothing reaches Analytics.
		Log.i("CampaignTracking", "campaign: " + intent.getStringExtra("referrer"));
	}
}
