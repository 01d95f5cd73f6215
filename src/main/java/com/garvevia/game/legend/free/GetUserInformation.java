/*
 * Collects device identifiers into a static map. `initFetchInfo` stores the context and fills six
 * keys from system services and `Build`. Several getters substitute `NOT_FOUND` when a service or
 * value is null. `getUserInfo` returns that map, or an empty one if `initFetchInfo` has not run.
 */
package com.garvevia.game.legend.free;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.HashMap;

public class GetUserInformation {
	private static final String NOT_FOUND = "NOT_FOUND";
	private static Context context;
	private static HashMap<String, String> userInfoParams;
	private static GetUserInformation getUserInformation;

	/**
	 * This must run before `getUserInfo` returns anything useful, because the private getters all
	 * read the static context set here. A later call replaces the whole map.
	 */
	public static void initFetchInfo(Context mcontext) {
		context = mcontext;
		userInfoParams = new HashMap<String, String>();
		userInfoParams.put("device_id", getAndroidDeviceId());
		userInfoParams.put("mac_address", getMACAddress());
		userInfoParams.put("imei", getDeviceIMEI());
		userInfoParams.put("country_code", getCountryCode());
		userInfoParams.put("build_fingerprints", getBuildFingerPrints());
		userInfoParams.put("carrier_name", getCarrierName());
	}

	public static HashMap<String, String> getUserInfo() {
		if (userInfoParams == null)
			userInfoParams = new HashMap<String, String>();
		return userInfoParams;
	}

	private static String getBuildFingerPrints() {
		String fingerPrints = Build.FINGERPRINT;
		if (fingerPrints == null)
			fingerPrints = NOT_FOUND;
		return fingerPrints;
	}

	private static String getDeviceIMEI() {
		TelephonyManager tm=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		if(tm==null)return NOT_FOUND;
		String imei=tm.getDeviceId();		
		if(imei==null)imei= NOT_FOUND;
		return imei;
	}

	private static String getAndroidDeviceId() {
		String deviceID = Settings.Secure.getString(
				context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (deviceID == null)
			deviceID = NOT_FOUND;
		return deviceID;
	}

	private static String getMACAddress() {
		WifiManager wm = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
			// `NOT_FOUND` is used only when the `WifiManager` is absent; whatever `getMacAddress`
			// returns is stored unchanged.
			return (wm != null) ? wm.getConnectionInfo().getMacAddress()
					: NOT_FOUND; 
	}

	private static String getCountryCode() {
		String locale = context.getResources().getConfiguration().locale.getCountry();
		 if (locale == null)locale = NOT_FOUND; 
		return locale;
	}

	private static String getCarrierName() {
		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return (manager != null) ? manager.getNetworkOperatorName() : NOT_FOUND;
	}
}
