/*
 * Returns the view's resolved layout direction, left-to-right or right-to-left.
 */
package com.startapp.android.publish.slider.sliding.b;

import android.view.View;

class p {

	static int a(View view) {
		return view.getLayoutDirection();
	}
}
