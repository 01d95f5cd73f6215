package com.garvevia.game.legend.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;

import com.belretor.VeeCommon.VeeCommon;

/**
 * The rate dialog of the exit flow: "Rate" stops it from coming back and opens this app's store
 * page; either choice then ends the app.
 */
public class RateMyApp {

	/**
	 * act must be a MainActivity, because both buttons cast it to call killAll().
	 */
	public static void showRateDialogenew(final Activity act) {
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setTitle("Rate " + act.getString(R.string.app_name));
		builder.setMessage("If you enjoy playing, please take a moment to rate it. Thanks for your support!");
		builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// commit() writes before killAll() ends the app, so the choice is kept.
				act.getSharedPreferences("ads", Context.MODE_PRIVATE).edit().putBoolean("rateApp", false).commit();
				VeeCommon.rateUs(act.getPackageName());
				((MainActivity) act).killAll();
			}
		});
		builder.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((MainActivity) act).killAll();
			}
		});
		// Back and outside taps cannot dismiss it, so the exit flow always ends in killAll().
		builder.setCancelable(false);
		builder.show();
	}
}
