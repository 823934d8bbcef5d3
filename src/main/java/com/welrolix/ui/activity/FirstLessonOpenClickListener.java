/*
 * Click handler for the first lesson card, reaching the activity through the LessonResponseHandler
 * that owns the card.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens LessonDetailsActivity for lessonItem1. Its room id goes under the "id" extra.
 */
class FirstLessonOpenClickListener implements View.OnClickListener {
    final CommunityMoreActivity.LessonResponseHandler holder;

    FirstLessonOpenClickListener(CommunityMoreActivity.LessonResponseHandler handler) {
        this.holder = handler;
    }

    @Override
    public void onClick(View v) {
        // lessonItem1 is read on each click, so whatever item is current gets opened, and a null
        // item throws here.
        holder.activity.startActivity(new Intent(holder.activity, LessonDetailsActivity.class).putExtra("id", holder.activity.lessonItem1.getRoom_id()));
    }
}
