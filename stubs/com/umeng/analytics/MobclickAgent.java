/*
 * Stand-in for Umeng's analytics agent (com.umeng.analytics); Umeng's one served jar lacks the
 * online parameters. It records the events it is given in events. The online parameters, which
 * Umeng's server would send, are the values kept in the app's "umeng_online_config" preferences,
 * written by a test or a try; "" when unset.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
	public static final List<String> events = new ArrayList<String>();

	protected static void record(String event) {
		events.add(event);
	}

	public static void onEventValue(Context context, String eventId, Map<String, String> values, int value) {
		record(eventId + " " + values + " " + value);
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).getString(key, "");
	}
}
