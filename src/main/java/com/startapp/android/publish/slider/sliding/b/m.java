/*
 * Reads the frame delay in milliseconds that all ValueAnimators share.
 */
package com.startapp.android.publish.slider.sliding.b;

import android.animation.ValueAnimator;

class m {

	static long a() {
		return ValueAnimator.getFrameDelay();
	}
}
