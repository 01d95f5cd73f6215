/*
 * Tests the broadcast receivers and the user information. An alarm through MyAlarmReciever raises
 * "activityCallTime" to 1 and starts MyPushService with the same four extras, and the service
 * posts a notification under the id given by BROADCAST_TYPE. An install referrer is stored,
 * flagged and tracked. GetUserInformation must report exactly six keys.
 */
package com.garvevia.game.legend.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest extends AppTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void alarmStartsThePushServiceWhichPostsTheNotification() {
		Intent alarm = new Intent(app, MyAlarmReciever.class).putExtra("heading", "Come back")
				.putExtra("message", "New levels").putExtra("link", "https://example.org/levels")
				.putExtra("BROADCAST_TYPE", 7);
		new MyAlarmReciever().onReceive(app, alarm);
		// The count starts from a default of 0, so one alarm gives 1.
		assertEquals(1, ads().getInt("activityCallTime", 0));
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MyPushService.class.getName(), started.getComponent().getClassName());
		for (String key : new String[] {"heading", "message", "link", "BROADCAST_TYPE"}) {
			// Each extra is compared by value, so a dropped or changed extra fails the test.
			assertEquals(alarm.getExtras().get(key), started.getExtras().get(key));
		}

		// Creating the service and sending startCommand with flags 0 and start id 1 runs its start
		// path once.
		Robolectric.buildService(MyPushService.class, started).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is found under id 7, the BROADCAST_TYPE extra of the alarm.
		Notification notification = shadowOf(nm).getNotification(7);
		assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("New levels", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("https://example.org/levels",
				shadowOf(notification.contentIntent).getSavedIntent().getDataString());
	}

	@Test
	public void installReferrerIsStoredAndTracked() {
		new InstallTrackCustomReceiver().onReceive(app,
				new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=test"));
		assertEquals("utm_source=test", ads().getString("REFERRER", null));
		assertTrue(ads().getBoolean("REFERRER_CHECK", false));
		assertTrue(tracked("NEW_INSTALL", "utm_source=test"));
	}

	@Test
	public void userInformationHasItsSixKeysWithThisDevicesValuesOrNotFound() {
		// Setting ANDROID_ID makes device_id a known value.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		GetUserInformation.initFetchInfo(app);
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("device_id", "a1b2c3");
		// The other values are what this Robolectric device gives, or the "NOT_FOUND" fallback,
		// and assertEquals on the maps also rejects any extra key.
		expected.put("imei", "NOT_FOUND");
		expected.put("mac_address", "02:00:00:00:00:00");
		expected.put("country_code", "US");
		expected.put("build_fingerprints", Build.FINGERPRINT);
		expected.put("carrier_name", "");
		assertEquals(expected, GetUserInformation.getUserInfo());
	}
}
