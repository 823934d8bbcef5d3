/*
 * Opens LessonDetailsActivity for a live-list row whose back label LiveListItemView shows. The
 * bean's id is passed under the "id" key, the same key the lesson lists use for that screen.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.LessonDetailsActivity;
import com.welrolix.ui.bean.LiveListItemBean;

class LiveReplayClickListener implements View.OnClickListener {
    final LiveListItemView owner;
    final LiveListItemBean item;

    LiveReplayClickListener(LiveListItemView owner, LiveListItemBean item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        owner.context.startActivity(new Intent(owner.context, LessonDetailsActivity.class)
                .putExtra("id", item.getId()));//进入课程详情
    }
}
