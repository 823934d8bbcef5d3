/*
 * Forwards every click to the scan activity's onBackPressed, so the view acts like the system back
 * key.
 */
package com.welrolix.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyScanActivity activity;

    BackClickListener(MyScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
