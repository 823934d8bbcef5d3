/*
 * Replay handler on the second live entry. It sends the bean captured at construction to the
 * lesson details screen instead of to LiveActivity.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.bean.PgsDetailBean;

/**
 * Opens LessonDetailsActivity for the captured entry, using its to_id as the "id" extra. The
 * lesson cards fill that key with a room id.
 */
class SecondLiveReplayClickListener implements View.OnClickListener {
    final CommunityMoreActivity.LiveResponseHandler outer;
    final PgsDetailBean.LiveInfoBean bean;

    SecondLiveReplayClickListener(CommunityMoreActivity.LiveResponseHandler handler, PgsDetailBean.LiveInfoBean bean) {
        this.outer = handler;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A null bean throws only when the entry is tapped.
        outer.activity.startActivity(new Intent(outer.activity, LessonDetailsActivity.class).putExtra("id", bean.getTo_id()));
    }
}
