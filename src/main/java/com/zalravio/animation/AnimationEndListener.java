package com.zalravio.animation;

import android.view.animation.Animation;

import in.srain.cube.views.ptr.PtrUIHandlerHook;

class AnimationEndListener implements Animation.AnimationListener {
	final FadeView v;
	final PtrUIHandlerHook t;
	AnimationEndListener(FadeView v, PtrUIHandlerHook t) {
		this.v = v;
		this.t = t;
	}

	@Override
	public void onAnimationStart(Animation animation) {}
	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationEnd(Animation animation) {
		// resume() is called on the hook only when the animation ends. Start and repeat events do
		// nothing.
		t.resume();
	}
}
