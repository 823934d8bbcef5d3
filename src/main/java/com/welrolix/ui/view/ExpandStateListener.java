/*
 * Keeps the description's see-more icon in step with the FlexLineLimiter wrapping the details
 * text, so the icon's presence and image follow the limiter's state.
 */
package com.welrolix.ui.view;

import android.view.View;

import com.welrolix.R;

class ExpandStateListener implements com.solravia.android.extends_ui.helper.FlexLineLimiter.FlexLineListener {
    final LessonDetailsView owner;

    ExpandStateListener(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void onMeasured(com.solravia.android.extends_ui.helper.FlexLineLimiter layout) {
        // The icon is shown only when the limiter reports it can toggle; otherwise it is GONE, so
        // short descriptions show no toggle hint and take no space for it.
        owner.seeMoreIcon.setVisibility(layout.canToggle() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStateChanged(com.solravia.android.extends_ui.helper.FlexLineLimiter layout) {
        // Swaps the icon according to layout.isExpanded() each time this is called.
        owner.seeMoreIcon.setImageResource(layout.isExpanded() ? R.drawable.icon_fang_nor : R.drawable.icon_shou_nor);
    }
}
