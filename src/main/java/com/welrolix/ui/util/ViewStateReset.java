package com.welrolix.ui.util;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * view状态，支持低版本
 *
 */
public final class ViewStateReset {
    /**
     * Integer division happens before the float cast, so a measured width of 101 gives 50, not
     * 50.5; an unmeasured view gives 0.
     */
    public static void reset(View v) {
        ViewCompat.c(v, 1);
        ViewCompat.j(v, 1);
        ViewCompat.i(v, 1);
        ViewCompat.b(v, 0);
        ViewCompat.a(v, 0);
        ViewCompat.f(v, 0);
        ViewCompat.h(v, 0);
        ViewCompat.g(v, 0);
        ViewCompat.l(v, v.getMeasuredHeight() / 2);
        ViewCompat.k(v, (float) (v.getMeasuredWidth() / 2));
        ViewCompat.y(v).a((Interpolator) null).b(0);
    }
}
