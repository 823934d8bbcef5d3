/*
 * Handles the publish tap on the title screen. An empty title only shows a prompt. Otherwise the
 * title and the screen's pgsId, resultId, items and hasDraft go to PublishResultActivity, and the
 * title screen closes so that back does not return to it.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.welrolix.util.ToastUtil;

class PublishResultClickListener implements View.OnClickListener {
    final WriteResultTitleActivity activity;

    PublishResultClickListener(WriteResultTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String title = activity.titleContentET.getText().toString();
        // TextUtils.isEmpty checks only for null or zero length, so a title made of spaces passes
        // and is sent as it is.
        if (TextUtils.isEmpty(title)) {
            /** 提示插入标题 */
            ToastUtil.getInstance().showShort("您还没有输入标题");
        } else {
            Intent activityIntent = new Intent(activity, PublishResultActivity.class);
            activityIntent.putExtra("result_title", title);
            activityIntent.putExtra("pgs_id", activity.pgsId);
            activityIntent.putExtra("result_id", activity.resultId);
            activityIntent.putExtra("result_detail", activity.items);
            activityIntent.putExtra("is_has_draft", activity.hasDraft);
            activity.startActivity(activityIntent);
            activity.finish();
        }
    }
}
