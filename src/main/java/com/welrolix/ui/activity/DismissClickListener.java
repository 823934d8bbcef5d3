/*
 * Closes the scan activity's popup window whenever the view this listener is set on is clicked.
 */
package com.welrolix.ui.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MyScanActivity activity;

    DismissClickListener(MyScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
