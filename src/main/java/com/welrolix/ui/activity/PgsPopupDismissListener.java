/*
 * Click handler that closes PgsProcessDetailActivity's publish popup, doing nothing when the popup
 * has not been created.
 */
package com.welrolix.ui.activity;

import android.view.View;

class PgsPopupDismissListener implements View.OnClickListener {
    final PgsProcessDetailActivity activity;

    PgsPopupDismissListener(PgsProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.publishPopup!=null){
            activity.publishPopup.dismiss();
        }
    }
}
