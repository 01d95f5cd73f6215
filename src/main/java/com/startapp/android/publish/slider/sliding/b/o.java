/*
 * Two view helpers: invalidate on the next animation frame, and find the accessibility parent.
 */
package com.startapp.android.publish.slider.sliding.b;

import android.view.View;
import android.view.ViewParent;

class o {

	static void a(View view) {
		view.postInvalidateOnAnimation();
	}

	static ViewParent b(View view) {
		return view.getParentForAccessibility();
	}
}
