/*
 * Relays a mediation custom banner request to an `ae` object. `requestBannerAd` builds one from
 * the activity, attaches an `ImBannerListener`, and calls `a()`. The listener passes each `p`
 * callback (dismiss, failure, receive) back to the mediation listener and logs a tag for it.
 */
package com.common.event;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import g.c.ae;
import g.c.n;
import g.c.o;
import g.c.p;
import g.c.Logger;

public class ImBanner implements CustomEventBanner {

	@Override
	public void destroy() {

	}

	@Override
	public void requestBannerAd(CustomEventBannerListener eventListener,
			Activity activity, String label, String serverParameter,
			AdSize size, MediationAdRequest request, Object extras) {
		Logger.log("AMIM_B_LO", "mediation:");
		
		// The same instance is given to the listener, so `onReceiveAd` can hand it to the
		// mediation listener as the banner view.
		final ae banner_IM = new ae(activity);
		banner_IM.a(new ImBannerListener(eventListener, banner_IM));
		banner_IM.a();
	}

	class ImBannerListener implements p {

		private CustomEventBannerListener eventListener;
		private ae banner_IM;

		public ImBannerListener(CustomEventBannerListener eventListener,
				ae banner_IM) {
			this.eventListener = eventListener;
			this.banner_IM = banner_IM;
		}

		@Override
		public void onDismissScreen(n ad) {
			this.eventListener.onDismissScreen();

			Logger.log("AMIM_B_DS", "mediation:");
		}

		@Override
		public void onFailedToReceiveAd(n ad, o errorCode) {
			// The `o` error code is dropped, and the mediation listener gets only a bare failure
			// signal.
			this.eventListener.onFailedToReceiveAd();

			Logger.log("AMIM_B_FD", "mediation:");
		}

		@Override
		public void onReceiveAd(n ad) {
			this.eventListener.onReceivedAd(banner_IM);

			Logger.log("AMIM_B_RC", "mediation:");
		}

	}
}
