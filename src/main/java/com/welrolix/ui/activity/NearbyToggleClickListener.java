/*
 * Toggles the activity's animated view: a click stops it while it runs and starts it when it is
 * stopped.
 */
package com.welrolix.ui.activity;

import android.view.View;

class NearbyToggleClickListener implements View.OnClickListener {
    final NearbyActivity activity;

    NearbyToggleClickListener(NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.whewView.isRunning()) {
            activity.whewView.stop();
        } else {
            activity.whewView.start();
        }
    }
}
