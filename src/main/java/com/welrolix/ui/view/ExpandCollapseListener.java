/*
 * Keeps the expand control in step with a line limiter: measuring decides whether the control
 * shows, and each state change swaps its label and arrow icon.
 */
package com.welrolix.ui.view;

import android.view.View;

import com.welrolix.R;
import com.solravia.android.extends_ui.helper.FlexLineLimiter;

class ExpandCollapseListener implements FlexLineLimiter.FlexLineListener {
    final UserInfoView owner;

    ExpandCollapseListener(UserInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onMeasured(FlexLineLimiter limiter) {
        // GONE rather than INVISIBLE, so the control takes no space when the content cannot be
        // toggled.
        owner.extendsLayout.setVisibility(limiter.canToggle() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStateChanged(FlexLineLimiter limiter) {
        owner.extendsText.setText(limiter.isExpanded() ? "展开" : "收起");
        owner.extendsImage.setImageResource(limiter.isExpanded() ?
                R.drawable.icon_enter_nor : R.drawable.icon_enter_click);
    }
}
