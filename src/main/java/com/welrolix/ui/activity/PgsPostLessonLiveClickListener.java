/*
 * Opens PostLessonLiveActivity for the current pgsId, passed as the "pgs_id" extra, and only then
 * closes the publish popup if one exists.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

class PgsPostLessonLiveClickListener implements View.OnClickListener {
    final PgsProcessDetailActivity activity;

    PgsPostLessonLiveClickListener(PgsProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PostLessonLiveActivity.class).putExtra("pgs_id", activity.pgsId));
        if(activity.publishPopup!=null){
            activity.publishPopup.dismiss();
        }
    }
}
