/*
 * Scroller that stretches or shortens each explicit-duration scroll by a factor that can be set
 * and defaults to 1.
 */
package com.welrolix.ui.pager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScaleScroller extends Scroller {
    private double scrollFactor = 1;

    public DurationScaleScroller(Context context) {
        super(context);
    }

    public DurationScaleScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
    /**
     * Scales the scroll duration; set duration = duration * scrollFactor
     */
    public void setScrollFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The scaled duration is cut down to an int: 333 with a factor of 0.5 gives 166.5, which
        // becomes 166.
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
