/*
 * Handles install referrer broadcasts. It stores the referrer and a `REFERRER_CHECK` flag in the
 * "ads" preferences, forwards the same intent to Google Analytics' `CampaignTrackingReceiver`, and
 * tracks the referrer.
 */
package com.garvevia.game.legend.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class InstallTrackCustomReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("LOGRef", "intent recieved ");
		// `s` is null when the intent has no referrer extra. It is then stored as is and tracked
		// as the label "null".
		String s = intent.getStringExtra("referrer");
		intent.getExtras();
		Log.i("LOGRef", "intent recieved data :" + s);
		SharedPreferences sp = context.getSharedPreferences(
				"ads", Context.MODE_PRIVATE);
		sp.edit().putString("REFERRER", s).commit();
		sp.edit().putBoolean("REFERRER_CHECK", true).commit();
		
		new CampaignTrackingReceiver().onReceive(context, intent);
		MyTracker.getInstance(context, "INSTALLTRACKER", "NEW_INSTALL", "INSTALL_RECIEVED", "" + s);
	}
}
