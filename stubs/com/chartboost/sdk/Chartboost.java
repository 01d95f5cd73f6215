/*
 * Stand-in for the Chartboost SDK (com.chartboost.sdk), which no registry here serves: a plain
 * interstitial cache. cacheInterstitial caches a location and tells the delegate set at that
 * moment; showInterstitial shows a cached location (shouldDisplay, then didDisplay) or reports
 * that it failed; onBackPressed closes a showing interstitial and says whether it did.
 */
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	private static ChartboostDelegate delegate;
	private static final Set<String> cached = new HashSet<String>();
	private static String showing;

	/**
	 * Ignored here; the real SDK needs these before it loads any ad.
	 */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	public static void cacheInterstitial(String location) {
		if (delegate != null && !delegate.shouldRequestInterstitial(location)) {
			return;
		}
		cached.add(location);
		if (delegate != null) {
			delegate.didCacheInterstitial(location);
		}
	}

	public static void showInterstitial(String location) {
		if (!cached.contains(location)) {
			if (delegate != null) {
				delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
			}
			return;
		}
		if (delegate != null && !delegate.shouldDisplayInterstitial(location)) {
			return;
		}
		cached.remove(location);
		showing = location;
		if (delegate != null) {
			delegate.didDisplayInterstitial(location);
		}
	}

	public static boolean onBackPressed() {
		if (showing == null) {
			return false;
		}
		String location = showing;
		showing = null;
		if (delegate != null) {
			delegate.didCloseInterstitial(location);
			delegate.didDismissInterstitial(location);
		}
		return true;
	}
}
