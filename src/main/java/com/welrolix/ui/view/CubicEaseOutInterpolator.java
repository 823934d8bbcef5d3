/*
 * Cubic ease-out curve, (t-1)^3 + 1, which starts fast and slows toward 1.
 */
package com.welrolix.ui.view;

import android.view.animation.Interpolator;

final class CubicEaseOutInterpolator implements Interpolator {
	CubicEaseOutInterpolator() {
	}

	@Override
	public float getInterpolation(float t) {
		float tt = t - 1.0F;
		// At t = 0.5, tt is -0.5, so the result is -0.125 + 1 = 0.875.
		return tt * tt * tt + 1.0F;
	}
}
