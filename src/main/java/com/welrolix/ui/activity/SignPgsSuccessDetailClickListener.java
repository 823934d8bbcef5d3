/*
 * Opens the process-detail screen for the activity's pgsId on click.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

class SignPgsSuccessDetailClickListener implements View.OnClickListener {
    final SignPgsSuccessActivity activity;

    SignPgsSuccessDetailClickListener(SignPgsSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PgsProcessDetailActivity.class);
        intent.putExtra("pgs_id", activity.pgsId);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing PgsProcessDetailActivity in the task has the
        // screens above it finished instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
