/*
 * Shows the picture-upload failure dialog over the publish activity. PublishDynamicUploadTask
 * posts it through runOnUiThread, so the dialog is built on the main thread.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class PublishDynamicUploadFailTask implements Runnable {
    final PublishDynamicUploadTask uploadTask;

    PublishDynamicUploadFailTask(PublishDynamicUploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void run() {
        new LoadingDialog(uploadTask.activity, null, "图片上传失败...", null, new PublishDynamicUploadFailCallback(this),
                false, true, true).show();
    }
}
