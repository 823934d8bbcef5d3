/*
 * Click handler on the first lesson's zan icon. It reaches the activity through the
 * LessonResponseHandler and picks the request from is_support on every click, so the choice
 * follows whatever the item holds at that moment.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;

/**
 * Toggles support for lessonItem1. The callback receives that item together with lessonZan1 and
 * supportNum1, which belong to the same lesson.
 */
class FirstLessonZanClickListener implements View.OnClickListener {
    final CommunityMoreActivity.LessonResponseHandler holder;

    FirstLessonZanClickListener(CommunityMoreActivity.LessonResponseHandler handler) {
        this.holder = handler;
    }

    @Override
    public void onClick(View v) {
        // "0" means the lesson is not supported yet, so a click adds support; otherwise it removes it
        if (holder.activity.lessonItem1.getIs_support().equals("0")) {
            // A null is_support throws before any request. Any value but "0", including empty,
            // takes the delete branch.
            HttpHelper.getInstance().addRoomSupport(holder.activity.lessonItem1.getRoom_id(), holder.activity.new SupportToggleHandler(holder.activity.lessonItem1, holder.activity.lessonZan1, holder.activity.supportNum1), holder.activity);
        } else {
            // The delete branch builds an identical handler, so the callback gets the same item,
            // icon and count whichever request went out; the activity is also the last argument to
            // both requests.
            HttpHelper.getInstance().delRoomSupport(holder.activity.lessonItem1.getRoom_id(), holder.activity.new SupportToggleHandler(holder.activity.lessonItem1, holder.activity.lessonZan1, holder.activity.supportNum1), holder.activity);
        }
    }
}
