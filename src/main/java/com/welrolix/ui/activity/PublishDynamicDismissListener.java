/*
 * Closes the publish screen's popup window on click. The null check makes a click before any popup
 * exists do nothing.
 */
package com.welrolix.ui.activity;

import android.view.View;

/**
 * 关闭弹窗
 */
class PublishDynamicDismissListener implements View.OnClickListener {
    final PublishDynamicActivity activity;

    PublishDynamicDismissListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.popWindow != null) {
            activity.popWindow.dismiss();
        }
    }
}
