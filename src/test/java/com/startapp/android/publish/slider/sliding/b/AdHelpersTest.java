/*
 * Tests a mediation banner and helpers of this package. ImBanner.requestBannerAd must hand its
 * listener a g.c.ae view. An h.f fetch from a local HttpServer must deliver a Bitmap, or null for
 * a path that is not served, on the main thread and with its argument. After f.a, the key event
 * must carry FLAG_START_TRACKING. l.a, l.b and l.c are checked against the view's accessibility
 * delegate, layout direction and parent.
 */
package com.startapp.android.publish.slider.sliding.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.common.event.ImBanner;
import com.garvevia.game.legend.free.AppTest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.sun.net.httpserver.HttpServer;

import g.c.ae;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The mediation banner and the StartApp helpers. */
@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest extends AppTest {

	@Test
	public void imBannerHandsTheLoadedBannerViewToAdMob() {
		final List<View> received = new ArrayList<View>();
		// Only received views are collected, so if the load fails, received stays empty and get(0)
		// throws.
		CustomEventBannerListener listener = new CustomEventBannerListener() {
			public void onReceivedAd(View view) {
				received.add(view);
			}

			public void onFailedToReceiveAd() {
			}

			public void onDismissScreen() {
			}
		};
		new ImBanner().requestBannerAd(listener, Robolectric.setupActivity(Activity.class), "label", "",
				new AdSize(), new MediationAdRequest(), null);
		assertEquals(ae.class, received.get(0).getClass());
	}

	@Test
	public void imageFetchDeliversTheBitmapOrNullOnTheMainThread() throws Exception {
		final byte[] png = Files.readAllBytes(Paths.get("src/main/assets/redcross.png"));
		// Port 0 lets the system pick a free port, which is read back when the base URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ad.png", exchange -> {
			// Only "/ad.png" has a handler, so the HttpServer answers 404 for "/missing.png".
			exchange.sendResponseHeaders(200, png.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(png);
			}
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			// The decoded bitmap must be 48 pixels wide, matching the image that was served.
			assertEquals(48, fetch(base + "/ad.png", 7).getWidth());
			assertNull(fetch(base + "/missing.png", 8));
		} finally {
			// Stopping in finally frees the port even when an assert fails.
			server.stop(0);
		}
	}

	/** Fetches through h.f and waits for its listener, which must run on the main thread with the argument. */
	private static Bitmap fetch(String url, final int argument) throws InterruptedException {
		final List<Object> delivered = new ArrayList<Object>();
		new com.startapp.android.publish.h.f(url, new com.startapp.android.publish.h.f.a() {
			public void a(Bitmap bitmap, int callbackArg) {
				// The asserts inside the callback run during idle() on the test thread, so a
				// failure there fails the test.
				assertSame(Looper.getMainLooper(), Looper.myLooper());
				assertEquals(argument, callbackArg);
				delivered.add(bitmap);
			}
		}, argument).a();
		// Waits at most 200 rounds of 25 ms, about 5 seconds, idling the main looper so the posted
		// delivery can run.
		for (int i = 0; i < 200 && delivered.isEmpty(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Exactly one delivery is allowed, so a listener called twice also fails.
		assertEquals(1, delivered.size());
		return (Bitmap) delivered.get(0);
	}

	@Test
	public void keyEventHelperStartsTracking() {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		f.a(event);
		// The mask ignores every other flag on the event.
		assertEquals(KeyEvent.FLAG_START_TRACKING, event.getFlags() & KeyEvent.FLAG_START_TRACKING);
	}

	@Test
	public void viewHelpersSetTheDelegateAndReadDirectionAndParent() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		FrameLayout parent = new FrameLayout(activity);
		View view = new View(activity);
		parent.addView(view);
		activity.setContentView(parent);
		parent.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		a effect = new a();
		l.a(view, effect);
		assertSame(effect.a(), view.getAccessibilityDelegate());
		assertEquals(view.getLayoutDirection(), l.b(view));
		assertSame(parent, l.c(view));
	}
}
