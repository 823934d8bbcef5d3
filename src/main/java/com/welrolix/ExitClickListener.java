/*
 * Click handler that closes the shared update dialog, then finishes UpdateManager.context, which
 * must be a MainActivity or the cast throws.
 */
package com.welrolix;

import android.view.View;

import com.welrolix.ui.activity.MainActivity;

/**
 * 监听是否选择立即退出的类
 */
class ExitClickListener implements android.view.View.OnClickListener {
    final UpdateManager host;

    ExitClickListener(UpdateManager host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        UpdateManager.updateDialog.dismiss();
        ((MainActivity) UpdateManager.context).finish();
    }
}
