package com.garvevia.game.legend.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The house ad against the Parse server that server/start.sh runs, seeded through its REST API. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdTest extends AppTest {
	static final String SERVER = "http://127.0.0.1:1337/parse";
	static final String LINK = "https://example.org/our-other-game";
	/**
	 * The dialog's image is read from this path; the file's existence is how the tests see that a
	 * fetch has finished.
	 */
	File adFile = new File(MyAdsInit.baseDir, "CandysuperAds/myAdsFile.png");

	/** Calls the server's REST API with the master key and returns its answer. */
	private static JSONObject rest(String method, String path, String type, byte[] body) throws Exception {
		// The full URL is SERVER plus path, so "/classes/MyAdsClass" becomes
		// ".../parse/classes/MyAdsClass".
		HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
		connection.setRequestMethod(method);
		connection.setRequestProperty("X-Parse-Application-Id", "legend-free");
		connection.setRequestProperty("X-Parse-Master-Key", "legend-free-master");
		// GET and DELETE pass a null body, so no output stream is opened; with a body, setDoOutput
		// has to come before getOutputStream.
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", type);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body);
			}
		}
		// getInputStream throws an IOException on an error status, so a failed server call fails
		// the test.
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			in.transferTo(answer);
			return new JSONObject(answer.toString("UTF-8"));
		}
	}

	private static void seed(boolean flag) throws Exception {
		byte[] png = Files.readAllBytes(Paths.get("src/main/assets/dialogBg.png"));
		// Parse answers with the stored file's name under "name", and the row's image pointer must
		// carry that name as a File object.
		String file = rest("POST", "/files/ad.png", "image/png", png).getString("name");
		JSONObject ad = new JSONObject().put("Flag", flag).put("link", LINK)
				.put("image", new JSONObject().put("__type", "File").put("name", file));
		rest("POST", "/classes/MyAdsClass", "application/json", ad.toString().getBytes("UTF-8"));
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Runs at most 400 rounds of 25 ms, about 10 seconds, idling the main looper each round so
		// posted callbacks run; if the condition is still false, the final assert fails.
		for (int i = 0; i < 400 && !condition.call(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}

	@Before
	public void emptyTheServer() throws Exception {
		// MyAdsInit and MyAds keep the external storage folder that they first saw.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get(MyAdsInit.baseDir));
		new File(MyAdsInit.baseDir).mkdirs();
		adFile.delete();
		// Each row in "results" is deleted by its objectId, so every test starts with an empty
		// class.
		JSONArray ads = rest("GET", "/classes/MyAdsClass", null, null).getJSONArray("results");
		for (int i = 0; i < ads.length(); i++) {
			rest("DELETE", "/classes/MyAdsClass/" + ads.getJSONObject(i).getString("objectId"), null, null);
		}
	}

	@Test
	public void fetchedAdIsShownAtTheNextStartAndATapOpensItsLink() throws Exception {
		seed(true);
		// The first start only fetches; the dialog is looked for at the second start.
		startMain();
		waitFor(() -> LINK.equals(ads().getString("myAdsLink", null)) && adFile.exists());

		MainActivity activity = startMain();
		// 1100 ms of looper time lets the dialog's delayed show run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		MyAds dialog = (MyAds) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.adimage.getDrawable());

		dialog.adimage.performClick();
		assertEquals(LINK, shadowOf(activity).getNextStartedActivity().getDataString());
		// Two more seconds let the dialog close after the tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aTapAfterAFailedFetchClearedTheLinkOpensNothing() throws Exception {
		adFile.getParentFile().mkdirs();
		// With the image already in place, the dialog shows without any server fetch.
		Files.copy(Paths.get("src/main/assets/dialogBg.png"), adFile.toPath());
		ads().edit().putString("myAdsLink", LINK).commit();
		MainActivity activity = startMain();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		MyAds dialog = (MyAds) ShadowDialog.getLatestDialog();

		// The link is cleared only after the dialog is up, so the tap finds no link.
		ads().edit().putString("myAdsLink", null).commit();
		dialog.adimage.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void withNoFlaggedAdTheLinkIsCleared() throws Exception {
		seed(false);
		// The link is set first, so waitFor can see the init remove it when no ad is flagged.
		ads().edit().putString("myAdsLink", LINK).commit();
		MyAdsInit.initMyads(Robolectric.setupActivity(Activity.class));
		waitFor(() -> !ads().contains("myAdsLink"));
	}
}
