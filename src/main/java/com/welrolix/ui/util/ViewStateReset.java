/*
 * Resets a view's alpha, scale, translation, rotation, pivot and animator settings to their
 * defaults through ViewCompat.
 */
package com.welrolix.ui.util;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * view状态，支持低版本
 *
 */
public final class ViewStateReset {
    public static void reset(View v) {
        ViewCompat.setAlpha(v, 1);
        ViewCompat.setScaleY(v, 1);
        ViewCompat.setScaleX(v, 1);
        ViewCompat.setTranslationY(v, 0);
        ViewCompat.setTranslationX(v, 0);
        ViewCompat.setRotation(v, 0);
        ViewCompat.setRotationY(v, 0);
        ViewCompat.setRotationX(v, 0);
        // Uses integer division, so a measured height of 101 gives pivot 50. Before measurement
        // both sizes are 0, so the pivot lands at the top-left corner.
        ViewCompat.setPivotY(v, v.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(v, (float) (v.getMeasuredWidth() / 2));
        ViewCompat.animate(v).setInterpolator((Interpolator) null).setStartDelay(0);
    }
}
