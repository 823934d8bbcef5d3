/*
 * Closes the publish screen's popup on click; popWindow must already be set, since dismiss is
 * called on it directly.
 */
package com.welrolix.ui.activity;

import android.view.View;

/**
 * 强制销毁
 */
class PublishDynamicForceDismissListener implements View.OnClickListener {
    final PublishDynamicActivity activity;

    PublishDynamicForceDismissListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popWindow.dismiss();
    }
}
