/* Stand-in for the StartApp SDK (com.startapp.android.publish), which no registry here serves. */
package com.startapp.android.publish;

public interface AdEventListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
