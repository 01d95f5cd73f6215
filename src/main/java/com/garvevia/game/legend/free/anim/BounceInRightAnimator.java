/*
 * Bounces its view in from the right, starting one width off.
 */
package com.garvevia.game.legend.free.anim;

public class BounceInRightAnimator extends BounceInAnimator {

	public BounceInRightAnimator() {
		super(1);
	}
}
