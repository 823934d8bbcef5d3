/*
 * Closes the activity's delete popup window when tapped, without sending any delete request.
 */
package com.welrolix.ui.activity;

import android.view.View;

class GroupRecommendDismissListener implements View.OnClickListener {

    final GroupRecommendActivity activity;

    GroupRecommendDismissListener(GroupRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deletePopupWindow.dismiss();
    }
}
