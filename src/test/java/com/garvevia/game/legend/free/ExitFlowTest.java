/*
 * Tests how MainActivity exits under Robolectric. Each case starts the activity with "app_open"
 * set true, exits through a back press, SDK.exit or activity.exit, and then checks the result.
 * assertKilled checks that the process was killed, that "app_open" was written false and that the
 * activity is finishing. With no network or a premium user, the exit kills at once with no dialog.
 * A first online exit sets "firstRate" and waits for a dialog's positive button, and a later exit
 * opens the Play store listing. A back press while a Chartboost interstitial shows only closes it.
 */
package com.garvevia.game.legend.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;

import com.dorvalia.one.SDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ExitFlowTest extends AppTest {
	MainActivity activity;

	@Before
	public void start() {
		activity = startMain();
		// The exit must change this value, so assertKilled can tell whether the exit ran.
		ads().edit().putBoolean("app_open", true).commit();
	}

	private void assertKilled() {
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// The default is true, so a removed key fails too; the exit has to write false.
		assertFalse(ads().getBoolean("app_open", true));
		assertTrue(activity.isFinishing());
		// The killed list is cleared so that the second exit in the rate-dialog test is checked
		// afresh rather than passing on the first kill.
		ShadowProcess.clearKilledProcesses();
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling runs the work the click posted to the main looper before the test asserts on it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void offlineBackPressKillsAtOnce() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the activity see no connection, which takes the
		// immediate-kill path.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		assertKilled();
	}

	@Test
	public void firstExitShowsTheInterstitialLaterExitsTheRateDialog() {
		activity.onBackPressed();
		assertTrue(ads().getBoolean("firstRate", false));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		click(AlertDialog.BUTTON_POSITIVE);
		assertKilled();

		SDK.exit(activity, null);
		click(AlertDialog.BUTTON_POSITIVE);
		assertFalse(ads().getBoolean("rateApp", true));
		assertEquals("https://play.google.com/store/apps/details?id=com.garvevia.game.legend.free",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertKilled();
	}

	@Test
	public void premiumUserSkipsTheInterstitial() {
		ads().edit().putBoolean("isPremium", true).commit();
		activity.exit();
		assertNull(ShadowDialog.getLatestDialog());
		assertKilled();
	}

	@Test
	public void backPressWhileChartboostShowsOnlyClosesIt() {
		activity.showChartboostAds();
		activity.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		// "app_open" is still true, so the exit flow did not run.
		assertTrue(ads().getBoolean("app_open", false));
	}
}
