/*
 * Click handler for the second live entry. It keeps the bean given at construction instead of
 * reading activity state, so each click uses that same bean.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.bean.PgsDetailBean;

/**
 * Opens LiveActivity for the captured entry. Its to_id goes under the "liveId" extra, the key
 * LiveActivity is started with.
 */
class SecondLiveOpenClickListener implements View.OnClickListener {
    final CommunityMoreActivity.LiveResponseHandler outer;
    final PgsDetailBean.LiveInfoBean bean;

    SecondLiveOpenClickListener(CommunityMoreActivity.LiveResponseHandler handler, PgsDetailBean.LiveInfoBean bean) {
        this.outer = handler;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A null to_id is still put into the intent, as a null extra.
        outer.activity.startActivity(new Intent(outer.activity, LiveActivity.class)
                .putExtra("liveId", this.bean.getTo_id()));
    }
}
