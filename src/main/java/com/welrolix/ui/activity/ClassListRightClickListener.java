/*
 * Opens ChartsNoticeActivity when the right title-bar button of ClassListActivity is tapped, the
 * same target as the auth-activity chart's button.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 排行榜标题栏右侧的说明按钮：打开排行榜规则说明
 */
class ClassListRightClickListener implements View.OnClickListener {
    final ClassListActivity activity;

    ClassListRightClickListener(ClassListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ChartsNoticeActivity.class));
    }
}
