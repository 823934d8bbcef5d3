/*
 * Click handler that opens LiveActivity for one live entry. The activity held by the
 * LiveResponseHandler it was built with is used both to start the screen and as the Intent's
 * context.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.bean.PgsDetailBean;

/**
 * Opens LiveActivity for the entry captured at construction. The entry's to_id is passed as the
 * "liveId" extra.
 */
class ThirdLiveOpenClickListener implements View.OnClickListener {
    final CommunityMoreActivity.LiveResponseHandler outer;
    final PgsDetailBean.LiveInfoBean bean;

    ThirdLiveOpenClickListener(CommunityMoreActivity.LiveResponseHandler handler, PgsDetailBean.LiveInfoBean bean) {
        this.outer = handler;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // getTo_id is read when the click happens, not at construction, so a later change to the
        // same bean reaches the Intent.
        outer.activity.startActivity(new Intent(outer.activity, LiveActivity.class)
                .putExtra("liveId", this.bean.getTo_id()));
    }
}
