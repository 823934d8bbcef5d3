/*
 * Opens LiveActivity for a live-list row whose living label LiveListItemView shows. It passes the
 * bean's id as the "liveId" extra and starts the activity from the owner's context.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.LiveActivity;
import com.welrolix.ui.bean.LiveListItemBean;

class LiveEnterClickListener implements View.OnClickListener {
    final LiveListItemView owner;
    final LiveListItemBean item;

    LiveEnterClickListener(LiveListItemView owner, LiveListItemBean item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        owner.context.startActivity(new Intent(owner.context, LiveActivity.class)
                .putExtra("liveId", item.getId()));
    }
}
