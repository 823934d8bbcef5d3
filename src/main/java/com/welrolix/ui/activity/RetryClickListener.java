/*
 * Retry handler for the public account list. It shares the requesting flag with PublicActivity, so
 * a tap and a load already in progress don't both send a request.
 */
package com.welrolix.ui.activity;

import android.view.View;

/**
 * Set on the empty view after a failed load: a tap loads the public accounts again.
 */
class RetryClickListener implements View.OnClickListener {
    final PublicActivity activity;

    RetryClickListener(PublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap while a request is still out does nothing.
        if (activity.requesting) {
            return;
        }
        activity.requesting = true;
        // The status text changes before the request starts, so it shows at once.
        activity.stateText.setText("加载中...");
        activity.loadData();
    }
}
