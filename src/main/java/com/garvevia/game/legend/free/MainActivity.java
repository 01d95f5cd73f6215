/*
 * Sets up the main screen and its ad, billing and rating helpers in onCreate, then turns the back
 * key into an exit flow that ends the whole process. When Chartboost does not take the key, exit
 * checks connectivity: offline it goes straight to killAll; online it shows either the RateMyApp
 * dialog or, on the first pass, a MobileCore interstitial that finishes in killAll. The static
 * fields are filled in onCreate, so killAll and the ID lookup thread rely on onCreate having run.
 */
package com.garvevia.game.legend.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.garvevia.game.legend.free.util.IabHelper;
import com.belretor.VeeCommon.VeeCommon;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;

import java.io.IOException;

public class MainActivity extends Activity {
	
	/** Chartboost starts here **/
		
	
		
	private static final String TAG = "Chartboost";
	/**
	 * Holds the latest created instance; the ID lookup thread reads it and killAll finishes it.
	 */
	public static Activity context ;
    static SharedPreferences sp;
    
    /** StartApp implementation here **/
    static StartAppAd startAppAd;
    static IabHelper mHelper;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameone_feature);
		
		// This static sp is the one killAll writes, so it must be set before any exit path runs.
		sp=getSharedPreferences("ads", MODE_PRIVATE);
		startAppAd = new StartAppAd(this);
		mHelper = new IabHelper(this);
		VeeCommon.setContext(this);
		
		// Configure Chartboost
		Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		Chartboost.onCreate(this);

		MyAdsInit.loadMyAd(this);
		AtEveryFiveActivity.showStickee(this);
		AtEveryFiveActivity.act=this;
		context=this;
		
		

	// getAdvertisingIdInfo blocks and may not run on the main thread, so the lookup runs on a
	// worker; after any caught exception adInfo stays null and the log step is skipped.
	Thread trd =new Thread(new Runnable() {
			
			@Override
			public void run() {
				AdvertisingIdClient.Info adInfo = null;
                try {
					adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MainActivity.context);
				} catch (IllegalStateException e) {
					Log.i("TestingAdId", "IllegalStateException");
				} catch (GooglePlayServicesRepairableException e) {
					Log.i("TestingAdId", "IllegalStateException");
					
				} catch (IOException e) {
					Log.i("TestingAdId", "IllegalStateException");
				} catch (GooglePlayServicesNotAvailableException e) {
					
			}
			            if(adInfo!=null){
                         String id = adInfo.getId();
                         boolean isLAT = adInfo.isLimitAdTrackingEnabled();
                         Log.i("TestingAdId","AdID="+id+"isLat"+isLAT);
			            }
				
			}
		});
       trd.start();
       new MyBanner(this);
        
	}
	
	public void rank(){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				AtEveryFiveActivity.requestAddFree();
				
			}
		});
	}
	
	
	public  void callwithact(View v){
		AtEveryFiveActivity.call(this);
	}
	
	public void showChartboost(View v){
		rank();
	}
	
	public  void callwithoutact(View v){
		AtEveryFiveActivity.call();
	}
	
	public  void requestAddFree(View v){
		AtEveryFiveActivity.requestAddFree();
	}
	
	/** StartApp Implementation **/
	public Banner bounceeads(){
		// Builds the banner without attaching it; its centre-bottom rules only take effect if the
		// caller adds it to a RelativeLayout.
		Banner startAppBanner = new Banner(this);
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        startAppBanner.setLayoutParams(bannerParameters);
        return startAppBanner;
	}
	
@Override
protected void onResume() {
	startAppAd.onResume();
	super.onResume();
}

@Override
protected void onPause() {
	super.onPause();
	startAppAd.onPause();

}


@Override
public void onBackPressed() {
	// A true result means Chartboost consumed the key; only otherwise does the exit flow run.
	if (!Chartboost.onBackPressed())
		exit();
}

public void exit(){
	 Log.i("Testing", "backpressedcalled");
	 // Offline, the rating and ad steps are skipped and the process ends at once.
	 if(checkInternetConnection()){
runOnUiThread(new Runnable() {
	
	SharedPreferences sp=getSharedPreferences("ads", MODE_PRIVATE);
	@Override
	public void run() {
		
		// rateApp defaults to true and firstRate to false, so the first online exit takes the else
		// branch, sets firstRate and shows the interstitial; the next one, with rateApp still
		// true, shows the rate dialog instead.
		if(sp.getBoolean("rateApp", true)&&sp.getBoolean("firstRate", false)){
			Log.i("Testing", "rateapp shown");
			RateMyApp.showRateDialogenew(MainActivity.this);
		}
		else{
			Log.i("Testing", "rateapp shown");
			// commit writes synchronously, so firstRate is stored before killAll ends the process.
			sp.edit().putBoolean("firstRate", true).commit();
			showMobilecore(sp);
		}
		
	}
});
	}
else{
	killAll();
}}

public void showMobilecore(SharedPreferences sp){
	// Premium users skip the interstitial and exit at once; otherwise the process ends only when
	// MobileCore confirms.
	if(!sp.getBoolean("isPremium", false)){
		MobileCore.showInterstitial(MainActivity.this, new CallbackResponse() {
			

			@Override
			public void onConfirmation(TYPE arg0) {
				 Log.i("Testing", "mobilecore onConfermatin");
				killAll();
			}});
	}
	else{
		killAll();
	}
}
public boolean checkInternetConnection(){
	  try{
		  Log.i("Testing", "internet check");
		  // No active network, or any exception such as a missing service, gives false.
		  ConnectivityManager checkconnectivity=(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		  if((checkconnectivity.getActiveNetworkInfo()!=null)&&checkconnectivity.getActiveNetworkInfo().isAvailable()&&checkconnectivity.getActiveNetworkInfo().isConnected()){
			  return true;
		  }
	  }
	  catch(Exception e){
	  }
	  return false;
		
	}



public void killAll(){
	 // app_open is cleared with a synchronous commit because killProcess right after could lose an
	 // asynchronous write.
	 sp.edit().putBoolean("app_open", false).commit();
	 if(MainActivity.context!=null){
		 MainActivity.context.finish();
	 }
	 android.os.Process.killProcess(android.os.Process.myPid());
}

 

@Override
protected void onStart() {
	
	super.onStart();
	Chartboost.onStart(this);
	// Caches the "Default" location so showChartboostAds can show it without waiting for a load.
	Chartboost.cacheInterstitial("Default");
}

@Override
protected void onStop() {
	super.onStop();
	
}

public void showChartboostAds() {
    Chartboost.showInterstitial("Default");
}
}
