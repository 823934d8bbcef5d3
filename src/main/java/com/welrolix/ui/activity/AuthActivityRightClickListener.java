/*
 * Handles clicks on the title bar's right button in AuthActivityListActivity by opening
 * ChartsNoticeActivity, with the list activity as context.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 排行榜标题栏右侧的说明按钮：打开排行榜规则说明
 */
class AuthActivityRightClickListener implements View.OnClickListener {
    final AuthActivityListActivity activity;

    AuthActivityRightClickListener(AuthActivityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ChartsNoticeActivity.class));
    }
}
