/*
 * Click handler on the second lesson's support count. It picks add or remove support from
 * lessonItem2's is_support at click time and behaves the same as SecondLessonZanClickListener, so
 * the icon and the count agree.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;

/**
 * Toggles support for lessonItem2 by its room id. The callback is given lessonZan2 and
 * supportNum2.
 */
class SecondLessonSupportNumClickListener implements View.OnClickListener {
    final CommunityMoreActivity.LessonResponseHandler holder;

    SecondLessonSupportNumClickListener(CommunityMoreActivity.LessonResponseHandler handler) {
        this.holder = handler;
    }

    @Override
    public void onClick(View v) {
        // "0" sends addRoomSupport. Every other value, including empty, sends delRoomSupport, and
        // a null throws.
        if (holder.activity.lessonItem2.getIs_support().equals("0")) {
            // Each click builds a new SupportToggleHandler holding the second card's item, icon
            // and count, and the activity goes in as the last argument.
            HttpHelper.getInstance().addRoomSupport(holder.activity.lessonItem2.getRoom_id(), holder.activity.new SupportToggleHandler(holder.activity.lessonItem2, holder.activity.lessonZan2, holder.activity.supportNum2), holder.activity);
        } else {
            HttpHelper.getInstance().delRoomSupport(holder.activity.lessonItem2.getRoom_id(), holder.activity.new SupportToggleHandler(holder.activity.lessonItem2, holder.activity.lessonZan2, holder.activity.supportNum2), holder.activity);
        }
    }
}
