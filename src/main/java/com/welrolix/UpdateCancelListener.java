/*
 * Click handler that closes the update prompt and hands over to UpdateManager's download progress
 * dialog.
 */
package com.welrolix;

import android.view.View;

/**
 * 监听选择立即更新的类
 */
class UpdateCancelListener implements android.view.View.OnClickListener {
    final UpdateManager host;

    UpdateCancelListener(UpdateManager host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Dismiss and cancel both run before the progress dialog opens, so the two dialogs never
        // show at once.
        UpdateManager.updateDialog.dismiss();
        UpdateManager.updateDialog.cancel();
        // 显示下载进度条对话框
        host.showProgressDialog();
    }
}
