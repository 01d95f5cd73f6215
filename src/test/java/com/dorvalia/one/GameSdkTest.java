/*
 * Drives MonitorReceiver's time-tick handling under Robolectric and sets each of its inputs
 * directly. These are the online parameters in umeng_online_config, the push and silence times in
 * sdk_config that BaseApplication.Configuration reads, and the cfg file of pending messages. Each
 * case then reads back the posted notifications. Two more tests cover the SDK's analytics calls
 * and sharing.
 */
package com.dorvalia.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.garvevia.game.legend.free.AppTest;
import com.garvevia.game.legend.free.R;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest extends AppTest {
	Application app = RuntimeEnvironment.getApplication();
	long now = System.currentTimeMillis();

	private void online(String adCtrl, String silenceDone) {
		app.getSharedPreferences("umeng_online_config", 0).edit().putString("ad_ctrl", adCtrl)
				.putString("silence_done", silenceDone).commit();
	}

	/**
	 * Writes the keys that Configuration reads; a silence time of -1 matches its default, meaning
	 * none is recorded.
	 */
	private void times(long lastPush, long lastSilence) {
		app.getSharedPreferences("sdk_config", 0).edit().putLong("last_push_time", lastPush)
				.putLong("last_silence_time", lastSilence).commit();
	}

	/**
	 * Writes one entry to the cfg properties file, keyed by the time in milliseconds the message
	 * was written; each call replaces the whole file.
	 */
	private void pending(long written, String message) throws Exception {
		Properties cfg = new Properties();
		cfg.setProperty(String.valueOf(written), message);
		cfg.store(new FileOutputStream(new File(GameApplication.CONFIG, "cfg")), "");
	}

	/** The notifications that are up after a broadcast. */
	private List<Notification> receive() {
		new MonitorReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_TICK));
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private static String text(Notification notification) {
		return notification.extras.getString(Notification.EXTRA_TEXT);
	}

	@Test
	public void postsAFreshPendingMessageElseTheDefaultNotification() throws Exception {
		// With push on, ad_delay at 60, the last push 120000 ms ago and a message written just
		// now, that message is expected as the text and the push time gets reset.
		online("{\"do_push\":\"1\",\"ad_delay\":\"60\"}", "");
		times(now - 120000, now);
		pending(now, "Double coins today");
		assertEquals("Double coins today", text(receive().get(0)));
		assertTrue(BaseApplication.getInstance().getConfiguration().getLastPushTime() >= now);

		times(now - 120000, now);
		// A message written 120000 ms ago is treated as stale: the default text goes out and no
		// pending message is left.
		pending(now - 120000, "Yesterday's offer");
		assertEquals(app.getString(R.string.push_default_text), text(receive().get(0)));
		assertTrue(new MonitorReceiver().loadPendingMessages(app).isEmpty());
	}

	@Test
	public void postsNothingWhenPushIsOffTooRecentOrOffline() throws Exception {
		// do_push 0 stops the push even though the last push is old enough.
		online("{\"do_push\":\"0\",\"ad_delay\":\"60\"}", "");
		times(now - 120000, now);
		assertTrue(receive().isEmpty());

		online("{\"do_push\":\"on\",\"ad_delay\":\"60\"}", "");
		// With ad_delay at 60, a last push 30000 ms ago is expected to be too recent; 120000 ms
		// above was not.
		times(now - 30000, now);
		assertTrue(receive().isEmpty());

		times(now - 120000, now);
		// The times are old enough again, but there is no active network, so nothing is posted.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertTrue(receive().isEmpty());
	}

	@Test
	public void silencePushGoesOutOnceSlenDayHasPassed() {
		online("", "{\"slen_day\":\"1\",\"push\":\"1\"}");
		// A silence time of -1 only starts the count: no notification is posted, but the time is
		// set to now.
		times(now, -1);
		assertTrue(receive().isEmpty());
		assertTrue(BaseApplication.getInstance().getConfiguration().getLastSilenceTime() >= now);

		// Two days since the last silence push is past slen_day 1, so the default notification
		// goes out and the count restarts.
		times(now, now - 2 * 24 * 3600 * 1000L);
		assertEquals(app.getString(R.string.push_default_text), text(receive().get(0)));
		assertTrue(BaseApplication.getInstance().getConfiguration().getLastSilenceTime() >= now);
	}

	@Test
	public void analyticsCallsReachTheAgent() {
		SDK.buy("gem", 2, 0.5);
		SDK.startLevel("3");
		SDK.finishLevel("3");
		SDK.failLevel("4");
		SDK.bonus(10, 1);
		// The agent records each call as one string, in order; bonus's first argument comes out as
		// a decimal.
		assertEquals("[buy gem 2 0.5, startLevel 3, finishLevel 3, failLevel 4, bonus 10.0 1]",
				MobclickAgent.events.toString());
	}

	@Test
	public void shareOpensAChooserWithTheTextAndTheImage() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		File image = new File(app.getFilesDir(), "score.png");
		// An empty file is enough, since the image only needs to exist to be attached.
		image.createNewFile();
		SDK.shareScoreInLevel(activity, "My score", "I scored 900", image.getPath());
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("I scored 900", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
