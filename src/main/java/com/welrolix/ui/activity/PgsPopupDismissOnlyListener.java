/*
 * Closes PgsProcessDetailActivity's publish popup on click; there is no null check, so
 * publishPopup must already exist.
 */
package com.welrolix.ui.activity;

import android.view.View;

class PgsPopupDismissOnlyListener implements View.OnClickListener {
    final PgsProcessDetailActivity activity;

    PgsPopupDismissOnlyListener(PgsProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.publishPopup.dismiss();
    }
}
