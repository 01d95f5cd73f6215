package com.garvevia.game.legend.free;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Reports one tracked event to the app's analytics (Umeng): the category is the event, the
 * screen, action and label are its values.
 */
public class MyTracker {

	public static MyTracker getInstance(Context context, String screen, String category,
			String action, String label) {
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("screen", screen);
		values.put("action", action);
		values.put("label", label);
		// Counts the event once (value 1), with the three values as its attributes.
		MobclickAgent.onEventValue(context, category, values, 1);
		// The instance holds no state; the report has already been made.
		return new MyTracker();
	}
}
