package com.welrolix.ui.activity;

import android.view.View;

/**
 * Title bar right-button handler for the refund screen; a tap calls submit on the activity's
 * refund view.
 */
class AskRefundRightButtonListener implements TitleRightButtonActivity.RightButtonListener {
    final AskRefundActivity activity;

    AskRefundRightButtonListener(AskRefundActivity activity) {
        this.activity = activity;
    }

    public void onRightButtonClick(View view) {
        activity.refundView.submit();
    }
}
