package com.garvevia.game.legend.free.anim;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Bounces a view in from one side: it starts its own width (the view's tag) off that side,
 * overshoots a little and settles, fading in.
 */
public class BounceInAnimator {
	private static final long DURATION = 1000;
	private final AnimatorSet mAnimatorSet = new AnimatorSet();
	private final int mSide;

	/** @param side -1 for the left, 1 for the right */
	protected BounceInAnimator(int side) {
		mSide = side;
	}

	public void prepare(View target) {
		// The view's tag must be an Integer (its width), or the unboxing throws. Example: width
		// 400 on the right gives the frames 400, -20, 5, 0.
		float width = mSide * (Integer) target.getTag();
		// Alpha reaches 1 within the first third of the second, then holds.
		mAnimatorSet.playTogether(
				ObjectAnimator.ofFloat(target, "translationX", width, -width / 20, width / 80, 0),
				ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1));
		mAnimatorSet.setDuration(DURATION);
	}

	public void start() {
		mAnimatorSet.start();
	}

	public void addAnimatorListener(Animator.AnimatorListener listener) {
		mAnimatorSet.addListener(listener);
	}
}
