/*
 * Click handler that closes the shared update dialog held statically on UpdateManager and leaves
 * the user in the app.
 */
package com.welrolix;

import android.view.View;

/**
 * 监听选择稍后更新按钮的类
 */
class DismissClickListener implements android.view.View.OnClickListener {
    final UpdateManager host;

    DismissClickListener(UpdateManager host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        UpdateManager.updateDialog.dismiss();
    }
}
