/*
 * Click handler for a replay entry that starts LessonDetailsActivity from the handler's activity.
 * It sends the same to_id the live listener sends, but under "id" rather than "liveId".
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.bean.PgsDetailBean;

/**
 * Opens LessonDetailsActivity with the entry's to_id under "id". The bean is fixed when the
 * listener is created.
 */
class ThirdLiveReplayClickListener implements View.OnClickListener {
    /**
     * Supplies the Activity that starts the screen, so that activity must still be live while this
     * listener is attached.
     */
    final CommunityMoreActivity.LiveResponseHandler outer;
    final PgsDetailBean.LiveInfoBean bean;

    ThirdLiveReplayClickListener(CommunityMoreActivity.LiveResponseHandler handler, PgsDetailBean.LiveInfoBean bean) {
        this.outer = handler;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        outer.activity.startActivity(new Intent(outer.activity, LessonDetailsActivity.class).putExtra("id", bean.getTo_id()));
    }
}
