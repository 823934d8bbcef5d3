/*
 * Click handler on the first lesson's support count. It sends either an add or a remove support
 * request, chosen from the item's is_support flag at click time. Its effect matches
 * FirstLessonZanClickListener, so the count and the zan icon act alike.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;

/**
 * Toggles support for lessonItem1, using its room id. The callback gets lessonZan1 and supportNum1
 * for that lesson.
 */
class FirstLessonSupportNumClickListener implements View.OnClickListener {
    final CommunityMoreActivity.LessonResponseHandler holder;

    FirstLessonSupportNumClickListener(CommunityMoreActivity.LessonResponseHandler handler) {
        this.holder = handler;
    }

    @Override
    public void onClick(View v) {
        // "0" sends addRoomSupport. Any other value, including empty, sends delRoomSupport, and a
        // null throws.
        if (holder.activity.lessonItem1.getIs_support().equals("0")) {
            // Each click builds a fresh SupportToggleHandler and passes the activity itself as the
            // third argument in both branches.
            HttpHelper.getInstance().addRoomSupport(holder.activity.lessonItem1.getRoom_id(), holder.activity.new SupportToggleHandler(holder.activity.lessonItem1, holder.activity.lessonZan1, holder.activity.supportNum1), holder.activity);
        } else {
            HttpHelper.getInstance().delRoomSupport(holder.activity.lessonItem1.getRoom_id(), holder.activity.new SupportToggleHandler(holder.activity.lessonItem1, holder.activity.lessonZan1, holder.activity.supportNum1), holder.activity);
        }
    }
}
