/*
 * When the hook runs, it starts the animation object stored on the view.
 */
package com.zalravio.animation;

import in.srain.cube.views.ptr.PtrUIHandlerHook;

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
