/*
 * Click handler for a lesson row. It opens LessonDetailsActivity through the owner view's context
 * and passes the captured item's room id under the "id" extra.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.LessonDetailsActivity;
import com.welrolix.ui.bean.LessonListItemBean;

class LessonListItemClickListener implements View.OnClickListener {
    final LessonListItemView owner;
    /**
     * The item is fixed at construction, so binding a row to another item needs a new listener.
     */
    final LessonListItemBean item;

    LessonListItemClickListener(LessonListItemView owner, LessonListItemBean item) {
        this.owner = owner;
        this.item=item;
    }

    @Override
    public void onClick(View view) {
        owner.context.startActivity(new Intent(owner.context, LessonDetailsActivity.class)
                .putExtra("id", item.getRoom_id()));//进入课程详情
    }
}
