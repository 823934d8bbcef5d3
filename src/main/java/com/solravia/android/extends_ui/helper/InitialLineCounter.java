/*
 * One-shot pre-draw listener that waits until FlexLineLimiter can measure its text. It then
 * records the line count, sets the applied limit, marks the limiter measured, notifies the
 * listener and unregisters itself.
 */
package com.solravia.android.extends_ui.helper;

import android.view.ViewTreeObserver;

class InitialLineCounter implements ViewTreeObserver.OnPreDrawListener {
    final FlexLineLimiter limiter;

    InitialLineCounter(FlexLineLimiter limiter) {
        this.limiter = limiter;
    }

    @Override
    public boolean onPreDraw() {
        int lineCount = limiter.measureLineCount();

        // -1 means the view has no layout yet; the listener stays registered and retries on the
        // next pre-draw.
        if (lineCount == -1) {
            //  文本控件布局尚未取到
        } else {
            //  文本布局已经取到
            limiter.measured = true;
            limiter.measuredLines = lineCount;

            int maxLines = limiter.maxLines;
            // The applied limit is the smaller of the two counts: 7 measured lines with a cap of 3
            // gives 3, and 2 measured lines gives 2.
            if (limiter.measuredLines > maxLines) {
                limiter.appliedLines = maxLines;
            } else {
                limiter.appliedLines = limiter.measuredLines;
            }

            if (limiter.listener != null) {
                limiter.listener.onMeasured(limiter);
                limiter.listener.onStateChanged(limiter);
            }
            //  统计完成，不再观察
            limiter.textView.getViewTreeObserver().removeOnPreDrawListener(this);
        }

        // Returning true lets the current draw go ahead in both branches.
        return true;
    }
}
