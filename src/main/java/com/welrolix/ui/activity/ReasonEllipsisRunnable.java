/*
 * Decides whether the reason text is cut off, stores the answer in isFlagged, and shows iconReason
 * only when it is.
 */
package com.welrolix.ui.activity;

import android.text.Layout;
import android.view.View;

class ReasonEllipsisRunnable implements Runnable {

    final HasDownedGoodsActivity activity;

    ReasonEllipsisRunnable(HasDownedGoodsActivity activity) {this.activity = activity;}

    @Override
    public void run() {
        Layout layout = activity.reason.getLayout();
        // A null layout, before the text is laid out, leaves the flag and the icon unchanged.
        if (layout != null) {
            int lineCount = layout.getLineCount();
            // For example, 5 plain lines flag it, 4 plain lines do not, and 4 lines whose last is
            // ellipsized do.
            activity.isFlagged = (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0) || lineCount >
                    4;
            if (activity.isFlagged) {
                activity.iconReason.setVisibility(View.VISIBLE);
            } else {
                activity.iconReason.setVisibility(View.GONE);
            }
        }
    }
}
