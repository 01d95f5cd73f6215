package com.garvevia.game.legend.free;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Puts the StartApp banner that MainActivity.bounceeads() builds at the bottom centre of the
 * activity, over its content.
 */
public class MyBanner {

	public MyBanner(Activity activity) {
		RelativeLayout layout = new RelativeLayout(activity);
		// The activity must be a MainActivity, or this cast throws ClassCastException.
		layout.addView(((MainActivity) activity).bounceeads());
		activity.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
