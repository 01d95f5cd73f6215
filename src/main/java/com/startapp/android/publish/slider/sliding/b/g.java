/*
 * Starts tracking a key event so that a long press can be reported.
 */
package com.startapp.android.publish.slider.sliding.b;

import android.view.KeyEvent;

class g {

	static void a(KeyEvent event) {
		event.startTracking();
	}
}
