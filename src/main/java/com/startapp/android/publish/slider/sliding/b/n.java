/*
 * Casts the held object to an accessibility delegate and sets it on the view.
 */
package com.startapp.android.publish.slider.sliding.b;

import android.view.View;

class n {

	static void a(View view, Object delegate) {
		view.setAccessibilityDelegate((View.AccessibilityDelegate) delegate);
	}
}
