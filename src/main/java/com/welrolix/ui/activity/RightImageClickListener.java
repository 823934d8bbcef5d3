/*
 * Toggles the lesson-list popup from the action bar's right image. It does nothing while
 * popupWindow is null, dismisses the popup if it is showing, and otherwise drops it down from
 * mActionBarView.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.R;

class RightImageClickListener implements View.OnClickListener {
    final LessonListActivity activity;

    RightImageClickListener(LessonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null) {
            if (activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            } else {
                // The negative y offset of the 44dp margin dimension raises the popup by that many
                // pixels, so it overlaps the bottom of the action bar.
                activity.popupWindow.showAsDropDown(activity.mActionBarView, 0, -activity.getResources().getDimensionPixelOffset(R.dimen.element_margin_44dp));
            }
        }
    }
}
