/*
 * Replay handler on the first live card. It uses the bean captured at construction and sends it to
 * the lesson details screen rather than to LiveActivity.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.bean.PgsDetailBean;

/**
 * Opens LessonDetailsActivity with the entry's to_id under "id". That is the same key
 * FirstLessonOpenClickListener fills with a room id.
 */
class FirstLiveReplayClickListener implements View.OnClickListener {
    final CommunityMoreActivity.LiveResponseHandler outer;
    final PgsDetailBean.LiveInfoBean bean;

    FirstLiveReplayClickListener(CommunityMoreActivity.LiveResponseHandler handler, PgsDetailBean.LiveInfoBean bean) {
        this.outer = handler;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A null bean throws here when the entry is tapped, not at construction.
        outer.activity.startActivity(new Intent(outer.activity, LessonDetailsActivity.class).putExtra("id", bean.getTo_id()));
    }
}
