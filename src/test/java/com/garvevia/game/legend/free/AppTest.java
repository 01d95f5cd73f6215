package com.garvevia.game.legend.free;

import android.content.SharedPreferences;

import com.parse.Parse;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** What the tests share: the analytics record emptied before each, Parse undone after each. */
public abstract class AppTest {

	@Before
	public void clearEvents() {
		MobclickAgent.events.clear();
	}

	/** Each test's application initialises Parse, which allows one initialisation a JVM. */
	@After
	public void destroyParse() throws Exception {
		// Its offline command queue never started watching the network here, and cannot stop.
		Field queue = Parse.class.getDeclaredField("eventuallyQueue");
		queue.setAccessible(true);
		// Cleared before destroy(), which would otherwise try to stop the queue.
		queue.set(null, null);
		// destroy() is not public. Running it lets the next test's application initialise Parse
		// again.
		Method destroy = Parse.class.getDeclaredMethod("destroy");
		destroy.setAccessible(true);
		destroy.invoke(null);
	}

	protected static MainActivity startMain() {
		// setup() runs create, start and resume, so the activity is fully shown.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	protected static SharedPreferences ads() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ads", 0);
	}

	/** Whether an event recorded by the analytics mentions every one of the words. */
	protected static boolean tracked(String... words) {
		// One event must hold all the words. Words spread over several events do not count.
		for (String event : MobclickAgent.events) {
			boolean all = true;
			for (String word : words) {
				// &= keeps a single missing word false.
				all &= event.contains(word);
			}
			if (all) {
				return true;
			}
		}
		return false;
	}
}
