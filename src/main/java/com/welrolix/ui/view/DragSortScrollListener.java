/*
 * Drives the grid's auto-scroll. On each animation frame it rounds the animated float, clamps it
 * to the scrollable range and smooth-scrolls scrollView to that offset.
 */
package com.welrolix.ui.view;

import android.animation.ValueAnimator;

class DragSortScrollListener implements ValueAnimator.AnimatorUpdateListener {
    final DragSortGridView gridView;

    DragSortScrollListener(DragSortGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {
        int tempY = Math.round((float) va.getAnimatedValue());
        // With contentHeight 1200 and view height 800, offsets are clamped to 0..400. An animated
        // value of 450.6 rounds to 451 and becomes 400.
        if (tempY < 0) {
            tempY = 0;
        } else if (tempY > gridView.contentHeight - gridView.getHeight()) {
            tempY = gridView.contentHeight - gridView.getHeight();
        }
        gridView.scrollView.smoothScrollTo(0, tempY);
    }
}
