package com.welrolix.ui.cell;

import android.view.View;

import com.welrolix.R;
import com.solravia.android.extends_ui.helper.FlexLineLimiter;

class CommentExpandListener implements FlexLineLimiter.FlexLineListener {
    final CommentCell cell;

    CommentExpandListener(CommentCell cell) {
        this.cell = cell;
    }

    @Override
    public void onMeasured(FlexLineLimiter limiter) {
        // extendsLayout is shown only while limiter.canToggle() is true. Otherwise it is removed from the
        // layout.
        cell.extendsLayout.setVisibility(limiter.canToggle() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStateChanged(FlexLineLimiter limiter) {
        // The label and the icon both follow limiter.isExpanded(), so they always change together.
        cell.extendsText.setText(limiter.isExpanded() ? "展开" : "收起");
        cell.extendsImage.setImageResource(limiter.isExpanded() ? R.drawable.icon_enter_nor : R.drawable.icon_shou_nor);
    }
}
