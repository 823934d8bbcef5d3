/*
 * Fades the view out: interpolated time 0 gives alpha 1 (255), 0.5 gives 127, and 1 gives 0,
 * redrawing on each step.
 */
package com.zalravio.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class FadeAnimation extends Animation {
	final FadeView v;
	FadeAnimation(FadeView v) {
		this.v = v;
	}

	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
		v.alpha = 1 - interpolatedTime;
		v.target.setAlpha((int) (255 * v.alpha));
		v.invalidate();
	}
}
