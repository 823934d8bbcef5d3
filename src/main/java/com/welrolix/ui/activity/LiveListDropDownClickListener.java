/*
 * Toggles the live-list drop-down popup from the action bar. It does nothing while popWindow is
 * null, dismisses the popup if it is showing, and otherwise shows it anchored to mActionBarView.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.R;

/**
 * 直播列表
 */
class LiveListDropDownClickListener implements View.OnClickListener {
    final LiveListActivity activity;

    LiveListDropDownClickListener(LiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popWindow != null) {
            if (activity.popWindow.isShowing()) {
                activity.popWindow.dismiss();
            } else {
                // The negative y offset, equal to the 44dp margin dimension, lifts the popup by
                // that many pixels so it overlaps the bottom of the anchor.
                activity.popWindow.showAsDropDown(activity.mActionBarView, 0, -activity.getResources().getDimensionPixelOffset(R.dimen.element_margin_44dp));
            }
        }
    }
}
