/*
 * Opens LessonDetailsActivity for a recommended lesson, passing the item view's tag as the "id"
 * extra. Taps are ignored while the activity is in edit mode.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

class GroupRecommendLessonClickListener implements View.OnClickListener {

    final GroupRecommendActivity activity;
    final View view;

    GroupRecommendLessonClickListener(GroupRecommendActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        // The tag must be non-null, because toString is called on it.
        if (!activity.editMode)
            activity.startActivity(new Intent(activity, LessonDetailsActivity.class)
                                           .putExtra("id", view.getTag().toString()));
    }
}
