/* Stand-in for the Chartboost SDK's errors (com.chartboost.sdk.Model), which no registry here serves. */
package com.chartboost.sdk.Model;

public class CBError {

	public enum CBImpressionError {
		/**
		 * Chartboost defines more errors.
		 */
		NO_AD_FOUND
	}
}
