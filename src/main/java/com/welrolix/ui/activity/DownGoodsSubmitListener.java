/*
 * Handles the down-goods submit click. When a reason has been entered, it shows the sending dialog
 * and schedules a PicturesUploadTask that receives this listener.
 */
package com.welrolix.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.welrolix.util.ToastUtil;

class DownGoodsSubmitListener implements View.OnClickListener {
    final DownGoodsActivity activity;

    DownGoodsSubmitListener(DownGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty reason shows a short toast and returns before any dialog or upload starts.
        if (TextUtils.isEmpty(activity.reason.getText().toString())) {
            ToastUtil.getInstance().showShort("您还没有写入原因");
            return;
        }
        activity.sendingDialog.show();
        // The upload task is queued on textNum's UI thread to run about 100 ms after show() has
        // been requested.
        activity.textNum.postDelayed(new PicturesUploadTask(this), 100);
    }
}
