package com.garvevia.game.legend.free.util;

/** The outcome of a billing operation: the service's response code and a message. */
public class IabResult {
	int mResponse;
	String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		// Example: (7, "Unable to buy item") gives "Unable to buy item (response: 7)".
		mMessage = message + " (response: " + response + ")";
	}

	public boolean isFailure() {
		return mResponse != IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage;
	}
}
