/*
 * Bounces its view in from the left, starting one width off.
 */
package com.garvevia.game.legend.free.anim;

public class BounceInLeftAnimator extends BounceInAnimator {

	public BounceInLeftAnimator() {
		super(-1);
	}
}
