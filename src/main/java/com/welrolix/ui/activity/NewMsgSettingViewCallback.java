/*
 * Loader callback that, once the settings view has loaded, casts it and stores it on the activity
 * so the activity can work with it.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.view.NewMsgSettingView;
import com.solravia.android.loader.ui.LoaderCallback;

class NewMsgSettingViewCallback extends LoaderCallback {
    final NewMsgSettingActivity activity;

    NewMsgSettingViewCallback(NewMsgSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(View parent) {
        activity.view = (NewMsgSettingView) parent;
    }
}
