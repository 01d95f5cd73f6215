package com.startapp.android.publish.slider.sliding.b;

import android.view.View;

/** Holds the accessibility delegate that l sets on a view. */
public class a {
	private final View.AccessibilityDelegate b = new View.AccessibilityDelegate();

	/**
	 * Every call returns the same delegate, made once per instance.
	 */
	Object a() {
		return b;
	}
}
