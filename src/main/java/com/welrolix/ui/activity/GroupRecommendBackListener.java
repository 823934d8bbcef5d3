/*
 * Treats a tap as a back press on the recommendation screen, running the same onBackPressed path
 * as the system back key.
 */
package com.welrolix.ui.activity;

import android.view.View;

class GroupRecommendBackListener implements View.OnClickListener {

    final GroupRecommendActivity activity;

    GroupRecommendBackListener(GroupRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
