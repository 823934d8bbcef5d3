/*
 * Opens LessonDetailsActivity for the classroom row's id, which was captured at bind time and is
 * passed as the "id" extra.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.LessonDetailsActivity;

class LessonClickListener implements View.OnClickListener {
    final String lessonId;
    final ClassroomChartItemView holder;

    LessonClickListener(ClassroomChartItemView holder, String lessonId) {
        this.holder = holder;
        this.lessonId = lessonId;
    }

    @Override
    public void onClick(View view) {
        // Starts the activity from the row's context, not the clicked view's.
        holder.context.startActivity(new Intent(holder.context, LessonDetailsActivity.class).putExtra("id", lessonId));
    }
}
