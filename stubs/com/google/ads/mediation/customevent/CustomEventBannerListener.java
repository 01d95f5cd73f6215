/* Stand-in for the AdMob SDK's custom event listener (com.google.ads.mediation.customevent), which no registry here serves. */
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {

	void onReceivedAd(View view);

	void onFailedToReceiveAd();

	void onDismissScreen();
}
