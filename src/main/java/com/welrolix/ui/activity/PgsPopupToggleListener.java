/*
 * Click handler that shows the publish popup when it is hidden and hides it when it is showing;
 * publishPopup must be non-null.
 */
package com.welrolix.ui.activity;

import android.view.Gravity;
import android.view.View;

class PgsPopupToggleListener implements View.OnClickListener {
    final PgsProcessDetailActivity activity;

    PgsPopupToggleListener(PgsProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 弹出
        if (activity.publishPopup.isShowing()) {
            activity.publishPopup.dismiss();
        } else {
            // With NO_GRAVITY and offsets 0,0 the popup sits at the window's top-left corner;
            // bottomLayout only supplies the window.
            activity.publishPopup.showAtLocation(activity.bottomLayout, Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
