/*
 * Handles a successful farm record publish. A non-text result skips the toast but still posts the
 * refresh and closes the screen. The event is posted before finishActivity, so the refresh does
 * not depend on this screen staying open.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;

/**
 * 农事记录发布成功：提示结果，通知农事记录列表刷新，然后关闭发布界面
 */
class SubmitCallback extends ResultCallback {
    final AddFarmRecordView owner;

    SubmitCallback(AddFarmRecordView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof CharSequence) {
            DimenUtils.showToast((CharSequence) data);
        }
        EventBus.getDefault().post(new FarmRecordView.RefreshEvent());
        ActivityLauncher.finishActivity();
    }
}
