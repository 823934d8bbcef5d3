/*
 * Opens PgsProcessDetailActivity for the tapped recommendation, passing the item view's tag under
 * "pgs_id". Nothing happens while the activity is in edit mode.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;


class GroupRecommendPgsClickListener implements View.OnClickListener {

    final GroupRecommendActivity activity;
    final View view;

    GroupRecommendPgsClickListener(GroupRecommendActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        if (!activity.editMode) {
            Intent intent = new Intent(activity, PgsProcessDetailActivity.class);
            // The tag is cast to String, so it must be a String or null.
            intent.putExtra("pgs_id", (String) view.getTag());
            activity.startActivity(intent);
        }
    }
}
