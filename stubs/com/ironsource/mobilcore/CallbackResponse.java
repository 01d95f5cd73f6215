/* Stand-in for the MobileCore SDK's callback (com.ironsource.mobilcore), which no registry here serves. */
package com.ironsource.mobilcore;

public interface CallbackResponse {

	enum TYPE {
		INTERSTITIAL_CLOSED
	}

	void onConfirmation(TYPE type);
}
