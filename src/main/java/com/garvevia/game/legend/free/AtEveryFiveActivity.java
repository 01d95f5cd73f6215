/*
 * Decides when to show interstitial ads, using static counters shared across the process. The
 * no-argument `call()` acts only on alternate calls. It then shows a Chartboost or StartApp ad,
 * chosen by the stored `ADTYPE` flag, until `count` reaches `multiplier`. At that point it opens
 * `AdsFreeDialog` and triples `multiplier`. The Chartboost delegate rewrites `ADTYPE` after each
 * cache attempt. `call()` skips everything once `isPremium` is set, and `requestAddFree` starts
 * the purchase that sets that flag.
 */
package com.garvevia.game.legend.free;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.AdEventListener;

import java.util.Random;

public class AtEveryFiveActivity {

	public static Activity actvity;
	/**
	 * `count` is shared by both `call` overloads. `call()` counts shown ads toward `multiplier`,
	 * while `call(Activity)` resets it to 0 each time it posts an ad.
	 */
	public static int count = 0;
	/**
	 * This is the number of ads before the ads-free dialog appears; it is tripled each time it is
	 * reached: 300, then 900, then 2700.
	 */
	public static int multiplier = 300;
	public static boolean temp = false;
	public static boolean flag = false;
	public static String TridroidAdUrl = null;
	/**
	 * Each entry point reassigns `sp`, and the delegate callbacks and posted runnables read
	 * whichever value is current when they run.
	 */
	static SharedPreferences sp;
	public static Activity act;

	public static void call(Activity activity) {
		act = activity;
		try {

			{
				sp = act.getSharedPreferences("ads", Context.MODE_PRIVATE);

				// With this threshold of 1, every other call shows an ad. The first call raises
				// `count` to 1; the next resets it to 0 and posts the ad.
				if (count >= 1) {

					count = 0;


					act.runOnUiThread(new Runnable() {
						public void run() {
							// The `Handler` is created inside the UI-thread runnable, so the ad is
							// shown 2 seconds later on the main looper; `loadAd` right after
							// `showAd` fetches the next one.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									Log.d("TAG", "YO YO I am called");

									MainActivity.startAppAd.showAd();
									MainActivity.startAppAd.loadAd();
										  
									MyTracker.getInstance(MainActivity.context, "Atevery five activity",
											"Advertisement", "startapp", "Advertisement shown");
									
								}
							}, 2000);
						}

					});
				} else {
					count++;
					Log.i("TESTING", "count  = " + count);
				}
			}
		} catch (Exception e) {

			Log.i("try", "catch" + e);
		}
	}
	/**
	 * Starting at 2 makes the first `call()` show an ad; after that it toggles between 1 and 2, so
	 * only alternate calls reach the ad code.
	 */
	private static int adsCounter=2;
	private static ChartboostDelegate delegate = new ChartboostDelegate() {

		private String TAG = "TAG";

		@Override
		public boolean shouldRequestInterstitial(String location) {
			Log.i(TAG, "SHOULD REQUEST INTERSTITIAL '"
					+ (location != null ? location : "null"));
			MyTracker.getInstance(MainActivity.context, "Atevery five activity",
					"Advertisement", "Chartboost", "shouldRequestInterstitial");
			return true;
		}

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '"
					+ (location != null ? location : "null"));
			MyTracker.getInstance(MainActivity.context, "Atevery five activity",
					"Advertisement", "Chartboost", "shouldDisplayInterstitial");
			return true;
		}

		@Override
		public void didCacheInterstitial(String location) {
			Log.i(TAG, "DID CACHE INTERSTITIAL '"
					+ (location != null ? location : "null"));
			// `ADTYPE` true means a Chartboost interstitial is cached, so `call()` picks
			// Chartboost next. A failed load sets it false, and StartApp is used instead.
			sp.edit().putBoolean("ADTYPE", true).commit();
			MyTracker.getInstance(MainActivity.context, "Atevery five activity",
					"Advertisement", "Chartboost", "didCacheInterstitial");
		}

		@Override
		public void didFailToLoadInterstitial(String location,
				CBError.CBImpressionError error) {
			Log.i(TAG, "DID FAIL TO LOAD INTERSTITIAL '"
					+ (location != null ? location : "null") + " Error: "
					+ error.name());
			sp.edit().putBoolean("ADTYPE", false).commit();
			MyTracker.getInstance(MainActivity.context, "Atevery five activity",
					"Advertisement", "Chartboost", "didFailToLoadInterstitial");
		}

		@Override
		public void didDismissInterstitial(String location) {
			Log.i(TAG, "DID DISMISS INTERSTITIAL: "
					+ (location != null ? location : "null"));
			MyTracker.getInstance(MainActivity.context, "Atevery five activity",
					"Advertisement", "Chartboost", "didDismissInterstitial");
		}

		@Override
		public void didCloseInterstitial(String location) {
			Log.i(TAG, "DID CLOSE INTERSTITIAL: "
					+ (location != null ? location : "null"));
			MyTracker.getInstance(MainActivity.context, "Atevery five activity",
					"Advertisement", "Chartboost", "didCloseInterstitial");
		}

		@Override
		public void didClickInterstitial(String location) {
			Log.i(TAG, "DID CLICK INTERSTITIAL: "
					+ (location != null ? location : "null"));
			MyTracker.getInstance(MainActivity.context, "Atevery five activity",
					"Advertisement", "Chartboost", "didClickInterstitial");
		}

		@Override
		public void didDisplayInterstitial(String location) {
			Log.i(TAG, "DID DISPLAY INTERSTITIAL: "
					+ (location != null ? location : "null"));
			MyTracker.getInstance(MainActivity.context, "Atevery five activity",
					"Advertisement", "Chartboost", "didDisplayInterstitial");
		}

		@Override
		public void willDisplayVideo(String location) {
			Log.i(TAG, String.format("WILL DISPLAY VIDEO '%s", location));
			MyTracker.getInstance(MainActivity.context, "Atevery five activity",
					"Advertisement", "Chartboost", "willDisplayVideo");
		}

	};


	public static void call() {

		// The delegate is registered on every call, before any show or cache request below, so its
		// callbacks can update `ADTYPE` for the next turn.
		Chartboost.setDelegate(delegate);

		// Falls back to `MainActivity.context` when neither `call(Activity)` nor `requestAddFree`
		// has set `act` yet.
		if(act==null)
		{
			act=MainActivity.context;
		}
		sp = act.getSharedPreferences("ads", Context.MODE_PRIVATE);
		boolean isPremium = sp.getBoolean("isPremium", false);
		try {

			if (!isPremium) {
				// ads are shown on every second call
				if (adsCounter % 2 == 0) {
					
					Log.i("TAG", "Ads counter: " + adsCounter);
					adsCounter = 1;
					

					// Example: with `multiplier` 300, the ad turn that finds `count` at 300 opens
					// the dialog and sets `multiplier` to 900. Because `count` is not reset, the
					// next dialog comes 600 ads later.
					if (count < multiplier) {
						count++;

						Log.d("TAG", "YO YO I am called");
						Log.d("TAG", "ADTYPE: " + sp.getBoolean("ADTYPE", false));
						act.runOnUiThread(new Runnable() {
							public void run() {

								if (sp.getBoolean("ADTYPE", false)) {
									Log.d("TAG", "YO YO I  am Chartboost called");
									Chartboost.showInterstitial("Default");
									// A new interstitial is cached after each show. Its success or
									// failure callback sets `ADTYPE` before the next turn.
									Chartboost.cacheInterstitial("Default");
								} else {
									Log.i("TAG", "YO YO Startapp Called");
									MainActivity.startAppAd.showAd(new AdDisplayListener() {
										@Override
										public void adNotDisplayed(Ad ad) {
											MyTracker.getInstance(MainActivity.context, "Atevery five activity",
													"Advertisement", "startappShowAd","adNotDisplayed");
										}
			
										@Override
										public void adHidden(Ad ad) {
											MyTracker.getInstance(MainActivity.context, "Atevery five activity",
													"Advertisement", "startappShowAd","adHidden");
										}
			
										@Override
										public void adDisplayed(Ad ad) {
											MyTracker.getInstance(MainActivity.context, "Atevery five activity",
													"Advertisement", "startappShowAd","adDisplayed");
										}
			
										@Override
										public void adClicked(Ad ad) {
											MyTracker.getInstance(MainActivity.context, "Atevery five activity",
													"Advertisement", "startappShowAd","adClicked");
										}
									});
			
									MainActivity.startAppAd.loadAd(new AdEventListener() {
			
										@Override
										public void onReceiveAd(Ad ad) {
											MyTracker.getInstance(MainActivity.context, "Atevery five activity",
													"Advertisement", "startappLoadAd","onReceiveAd");
										}
			
										@Override
										public void onFailedToReceiveAd(Ad ad) {
											MyTracker.getInstance(MainActivity.context, "Atevery five activity",
													"Advertisement", "startappLoadAd","onFailedToReceiveAd");
										}
									});
	
									// The StartApp path also requests a Chartboost cache, so a
									// later turn can switch back to Chartboost once caching
									// succeeds.
									Chartboost.cacheInterstitial("Default");
									
								}
							}

						});

						Log.i("TESTING", "temp value" + sp.getBoolean("ADTYPE", false));

					} else {
						Log.i("TAG", "show ads free dialog");
						// The dialog shows itself from its constructor, and no ad is shown on this
						// turn.
						new AdsFreeDialog(act);
						multiplier = multiplier * 3;
						Log.i("TAG", "multiplier is : " + multiplier);
					}
					
				} 
				else{
					adsCounter = 2;
					Log.i("TAG", "Ads counter: " + adsCounter);
				}
			}
		} catch (Exception e) {

			Log.i("try", "catch" + e);

		}
	}

	public static void requestAddFree() {
		act = MainActivity.context;
		sp = act.getSharedPreferences("ads", Context.MODE_PRIVATE);
		try {

			act.runOnUiThread(new Runnable() {
				public void run() {
					// `isPremium` is read on the UI thread right before the purchase starts.
					// Premium users get a toast instead of the billing flow.
					if (!sp.getBoolean("isPremium", false)) {
						Log.i("TAG", "requesting ads free ");
						InAppBilling mBilling = new InAppBilling();
						mBilling.onAdsFreeRequested();
					} else {
						Toast.makeText(act, "Alreay a Pro User!!!",
								Toast.LENGTH_LONG).show();
					}
				}
			});
		} catch (Exception e) {
			if (!sp.getBoolean("isPremium", false)) {
				Log.i("iabhelper", "exception in purchasing: " + e.getMessage());
			} else {
				Log.i("iabhelper", "exception for premium user: "
						+ e.getMessage());
			}

		}

	}
	
	public static void showStickee(Activity mact) {
		Log.i("iabhelper", "isPremium: "
				+ MainActivity.sp.getBoolean("isPremium", false));
		if (!MainActivity.sp.getBoolean("isPremium", false)) {
			Log.i("iabhelper", "show mobilecore stickee");
		}
	}

	public static int randInt(int min, int max) {

		int rndm = 1;
		// An inverted range would give `nextInt` a non-positive bound, which throws, so 1 is
		// returned instead. For example, `randInt(3, 5)` computes `nextInt(3) + 3`, giving 3, 4 or
		// 5.
		if (max < min) {
			rndm = 1;
		} else {

			Random rand = new Random();

			// nextInt is normally exclusive of the top value,
			// so add 1 to make it inclusive
			rndm = rand.nextInt((max + 1) - min) + min;
		}
		return rndm;
	}

}
