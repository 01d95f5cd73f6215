/*
 * Checks VeeCommon's static helpers under Robolectric, once a MainActivity has started, by reading
 * what they leave behind: the promo file's tag, notifications, activities started from that
 * activity, broadcasts, dialogs and analytics events. Tests that depend on installed apps, a store
 * resolver or the package signature set these up on the package manager shadow before the call.
 */
package com.belretor.VeeCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;

import com.garvevia.game.legend.free.AppTest;
import com.garvevia.game.legend.free.MainActivity;
import com.garvevia.game.legend.free.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
public class VeeCommonTest extends AppTest {
	Application app = RuntimeEnvironment.getApplication();
	PackageManager pm = app.getPackageManager();
	NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	MainActivity activity;

	@Before
	public void start() {
		activity = startMain();
	}

	/**
	 * Returns the tag from promo.txt on external storage; the test fails if that file is absent or
	 * is not JSON.
	 */
	private String promoTag() throws Exception {
		File promo = new File(Environment.getExternalStorageDirectory(), "promo.txt");
		return new JSONObject(new String(Files.readAllBytes(promo.toPath()))).getString("tag");
	}

	@Test
	public void localNotificationIsPostedWhenItsEntryIsDue() throws Exception {
		Hashtable<String, String> config = new Hashtable<String, String>();
		config.put("tag", "0");
		// closetime is 10000 ms ago. fireDate1 (5000) is below that gap and fireDate2 (3600000)
		// far above it, so only entry 1 should be due.
		config.put("closetime", String.valueOf(System.currentTimeMillis() - 10000));
		config.put("fireDate1", "5000");
		config.put("title1", "Daily bonus");
		config.put("content1", "Collect your coins");
		config.put("fireDate2", "3600000");
		config.put("title2", "Later");
		config.put("content2", "Not yet");
		VeeCommon.addLocalNotification(config);
		assertEquals("0", promoTag());

		// A screen unlock should post entry 1 under notification id 1 and move the tag to 1.
		new PromoBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
		Notification notification = shadowOf(nm).getNotification(1);
		assertEquals("Daily bonus", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Collect your coins", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("1", promoTag());

		// A second unlock changes nothing: there is still one notification and the tag is still 1,
		// because entry 2 is an hour off.
		new PromoBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
		assertEquals(1, shadowOf(nm).size());
		assertEquals("1", promoTag());
	}

	@Test
	public void rateUsOpensTheStoreAppWhenOneResolvesElseTheWebPage() {
		// No store resolver is registered yet, so an empty package name is expected to open the
		// web page for this app's own package.
		VeeCommon.rateUs("");
		assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());

		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.android.vending";
		// Once a resolver from the store's package matches VeeCommon.getIntent, the next call is
		// expected to open the market URI for the given package.
		shadowOf(pm).addResolveInfoForIntent(VeeCommon.getIntent(app), store);
		VeeCommon.rateUs("com.example.game");
		assertEquals("market://details?id=com.example.game",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void launchAppRecordsEventsAndLaunchesOnlyInstalledApps() {
		// A name with the umeng_ prefix launches nothing and returns false, but records an event
		// naming win_3 and level_id=3.
		assertFalse(VeeCommon.launchApp("umeng_win_3"));
		assertTrue(tracked("win_3", "level_id=3"));

		ComponentName other = new ComponentName("com.example.other", "com.example.other.Main");
		shadowOf(pm).addActivityIfNotPresent(other);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(pm).addIntentFilterForActivity(other, launcher);
		assertTrue(VeeCommon.launchApp("com.example.other"));
		assertEquals(other, shadowOf(activity).getNextStartedActivity().getComponent());
		assertFalse(VeeCommon.launchApp("com.example.missing"));

		// GameCloseApp is expected to show a dialog instead of launching anything, and still
		// returns true.
		assertTrue(VeeCommon.launchApp("GameCloseApp"));
		assertNotNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void wrongSignatureShowsTheWarning() throws Exception {
		// Gives the app one signature, ab12 in hex, so only that string should pass the check.
		shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] {new Signature("ab12")};
		VeeCommon.checkSignature("ab12");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// A different string is expected to raise an alert titled with the safe_warning text.
		VeeCommon.checkSignature("cd34");
		assertEquals(app.getString(R.string.safe_warning),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void shortcutIsOfferedOnlyOnTheFirstStart() {
		VeeCommon.addShortCutIcon();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs whatever the button click queued on the main looper before the broadcasts are read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent sent = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.getAction());
		assertEquals(app.getString(R.string.app_name), sent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		// A second call must show no new offer, so the latest dialog is still the first one.
		VeeCommon.addShortCutIcon();
		assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void removeNotificationByKeyCancelsThatOne() {
		nm.notify(5, new Notification());
		nm.notify(6, new Notification());
		VeeCommon.removeNotificationByKey("5");
		assertNull(shadowOf(nm).getNotification(5));
		assertNotNull(shadowOf(nm).getNotification(6));
	}
}
