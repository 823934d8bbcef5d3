package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

/**
 * 活动详情分享给聊天对象时“发送中”对话框的回调，对话框的结果不需要处理
 */
class SendCompleteCallback implements LoadingDialog.DialogResultListener {
    final ActivityDetailsActivity activity;

    SendCompleteCallback(ActivityDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean confirmed, Bundle data) {
    }
}
