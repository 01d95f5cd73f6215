/*
 * Relays an alarm broadcast to MyPushService, copying the heading, message, link and
 * BROADCAST_TYPE extras into a service intent after setting activityCallTime to 1 in the "ads"
 * preferences.
 */
package com.garvevia.game.legend.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class MyAlarmReciever extends BroadcastReceiver {
	


	@Override
	public void onReceive(Context context, Intent intent) {
		
		// The broadcast must carry extras; a missing BROADCAST_TYPE reads as 0.
		Bundle data = intent.getExtras();
		String heading = data.getString("heading");
		String message = data.getString("message"); 
		String link = data.getString("link"); 
		int type = data.getInt("BROADCAST_TYPE");
		final SharedPreferences sp= context.getSharedPreferences("ads", Context.MODE_PRIVATE);
	    sp.edit().putInt("activityCallTime",1).commit();
		Intent myIntent=new Intent(context, MyPushService.class);
		myIntent.putExtra("heading", heading);
		myIntent.putExtra("message", message);
		myIntent.putExtra("link", link);
		myIntent.putExtra("BROADCAST_TYPE", type);
		context.startService(myIntent);
	
	}

	
}
