/*
 * Stand-in for the StartApp SDK's interstitial (com.startapp.android.publish), which no registry
 * here serves: loadAd loads one ad (onReceiveAd); showAd shows the loaded ad (adDisplayed) and
 * uses it up, or reports adNotDisplayed when none is loaded. Nothing is drawn.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd implements Ad {
	private boolean loaded;

	public StartAppAd(Context context) {
	}

	public void loadAd() {
		loadAd(null);
	}

	public void loadAd(AdEventListener listener) {
		// Always succeeds at once; StartApp loads over the network.
		loaded = true;
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}

	public boolean showAd() {
		return showAd(null);
	}

	public boolean showAd(AdDisplayListener listener) {
		boolean shown = loaded;
		loaded = false;
		if (listener != null) {
			if (shown) {
				listener.adDisplayed(this);
			} else {
				listener.adNotDisplayed(this);
			}
		}
		return shown;
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
