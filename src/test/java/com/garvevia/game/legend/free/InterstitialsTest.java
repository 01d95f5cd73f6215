/*
 * Tests when interstitials show by checking the events recorded in MobclickAgent.events through
 * tracked(). Before each test, the AtEveryFiveActivity counter is reset to 0 and its static
 * adsCounter is set to 2. Any showing Chartboost interstitial is also closed and the events are
 * cleared, because all of this static state outlives a test. With an activity, every second call
 * shows StartApp two seconds later. Without one, StartApp shows until Chartboost has cached, and a
 * premium user sees no ad.
 */
package com.garvevia.game.legend.free;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.chartboost.sdk.Chartboost;
import com.dorvalia.one.SDK;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialsTest extends AppTest {
	MainActivity activity;

	@Before
	public void start() {
		activity = startMain();
		AtEveryFiveActivity.count = 0;
		// With adsCounter at 2, only the second call shows, as the first test checks.
		ReflectionHelpers.setStaticField(AtEveryFiveActivity.class, "adsCounter", 2);
		Chartboost.onBackPressed();
		MobclickAgent.events.clear();
	}

	@Test
	public void callWithActivityShowsStartAppTwoSecondsAfterEverySecondCall() {
		AtEveryFiveActivity.call(activity);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(tracked("startapp"));

		AtEveryFiveActivity.call(activity);
		// 1900 ms is still short of the two-second delay; the next 200 ms bring the total to 2100
		// ms, past it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse(tracked("startapp"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(tracked("startapp", "Advertisement shown"));
	}

	@Test
	public void callShowsStartAppUntilChartboostHasCachedThenChartboost() {
		ads().edit().putBoolean("ADTYPE", false).commit();
		AtEveryFiveActivity.call();
		assertTrue(tracked("startappShowAd"));
		assertTrue(tracked("startappLoadAd", "onReceiveAd"));
		assertTrue(ads().getBoolean("ADTYPE", false));

		MobclickAgent.events.clear();
		AtEveryFiveActivity.call();
		// Once ADTYPE is true, a second call records no event at all.
		assertTrue(MobclickAgent.events.isEmpty());

		SDK.showFullScreen(activity);
		assertTrue(tracked("Chartboost", "didDisplayInterstitial"));
		assertFalse(tracked("startappShowAd"));
	}

	@Test
	public void premiumUserSeesNoAd() {
		ads().edit().putBoolean("isPremium", true).commit();
		SDK.showGameAd(activity, 1);
		AtEveryFiveActivity.call();
		assertTrue(MobclickAgent.events.isEmpty());
	}
}
