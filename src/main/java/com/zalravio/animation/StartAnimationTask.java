package com.zalravio.animation;

import com.zalravio.PtrUIHandlerHook;

/**
 * A hook whose run starts the animation stored in v, on v.
 */
class StartAnimationTask extends PtrUIHandlerHook {
	final FadeView v;
	StartAnimationTask(FadeView v) {
		this.v = v;
	}

	@Override
	public void run() {
		v.startAnimation(v.animation);
	}
}
