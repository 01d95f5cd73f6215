/*
 * Tests the ad-free purchase through MainActivity, the purchase listener, AtEveryFiveActivity and
 * the upgrade dialog. A static paying switch on the billing service decides whether a purchase
 * succeeds. Results are read from the isPremium flag in the ads preferences, from toasts and from
 * analytics events.
 */
package com.garvevia.game.legend.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.android.vending.billing.IInAppBillingService;
import com.garvevia.game.legend.free.util.IabResult;
import com.garvevia.game.legend.free.util.Purchase;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest extends AppTest {
	MainActivity activity;

	@Before
	public void start() {
		activity = startMain();
	}

	/**
	 * The switch is static, so it is turned off after each test, ready for the next one.
	 */
	@After
	public void unpaid() {
		IInAppBillingService.setPaying(false);
	}

	@Test
	public void unpaidPurchaseFailsAndSavesNothing() {
		// With paying off, the flow fails, records a purchase-failed event and leaves isPremium
		// unset.
		activity.requestAddFree(null);
		assertTrue(tracked("InAppbilling", "purchase failed"));
		assertFalse(ads().getBoolean("isPremium", false));
	}

	@Test
	public void paidPurchaseSavesPremiumAndSaysSo() {
		IInAppBillingService.setPaying(true);
		activity.showChartboost(null);
		assertTrue(ads().getBoolean("isPremium", false));
		assertEquals("Purchase Successful!! Restart game to remove ads", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void purchaseWithAnotherPayloadIsRefused() throws Exception {
		Purchase purchase = new Purchase("{\"productId\":\"com.candy.legend.two.pro.adfree\",\"developerPayload\":\"other\"}");
		assertFalse(InAppBilling.verifyDeveloperPayload(purchase));
		// A success result must still not save premium when the payload check refuses the
		// purchase.
		new InAppBilling().mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
		assertFalse(ads().getBoolean("isPremium", false));
	}

	@Test
	public void premiumUserGetsToastAndNoFlow() {
		IInAppBillingService.setPaying(true);
		// An existing premium flag stops the request before any billing event is recorded.
		ads().edit().putBoolean("isPremium", true).commit();
		AtEveryFiveActivity.requestAddFree();
		assertEquals("Alreay a Pro User!!!", ShadowToast.getTextOfLatestToast());
		assertFalse(tracked("InAppbilling"));
	}

	@Test
	public void adsFreeDialogGoProStartsTheFlowAndOtherButtonsClose() {
		for (int id = 0; id < 3; id++) {
			// Events are cleared for each button so that tracked sees only this click's events.
			// Buttons 0 to 2 all close the dialog, and only button 1 starts the purchase, which
			// then fails.
			MobclickAgent.events.clear();
			new AdsFreeDialog(activity);
			Dialog dialog = ShadowDialog.getLatestDialog();
			View button = dialog.findViewById(id);
			button.performClick();
			assertFalse(dialog.isShowing());
			assertEquals(id == 1, tracked("InAppbilling", "purchase failed"));
		}
	}
}
