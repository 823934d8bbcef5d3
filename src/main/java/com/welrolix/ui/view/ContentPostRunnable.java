/*
 * Sets the owner's check-all container to visible or gone, based on the line layout of the owner's
 * content text view.
 */
package com.welrolix.ui.view;

import android.text.Layout;
import android.view.View;

/**
 * Decides, once the comment text is laid out, whether the "check all" control shows.
 */
class ContentPostRunnable implements Runnable {
    final AnBoCommentItemView owner;

    ContentPostRunnable(AnBoCommentItemView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Layout layout = owner.contentView.getLayout();
        // getLayout is null until the TextView has been laid out; in that case nothing changes.
        if (layout != null) {
            int lines = layout.getLineCount();
            // 最后一行被省略或超过4行时显示“查看全文”
            if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0 || lines > 4) {
                owner.checkAllContainer.setVisibility(View.VISIBLE);
            } else {
                owner.checkAllContainer.setVisibility(View.GONE);
            }
        }
    }
}
