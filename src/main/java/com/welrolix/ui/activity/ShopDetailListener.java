package com.welrolix.ui.activity;

import android.view.Gravity;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.dialog.ContentDialog;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.loader.ui.ResultCallback;

class ShopDetailListener extends ResultCallback {
    final ShopActivity activity;

    ShopDetailListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The dialog appears only when infoRequest.loaded is set. Otherwise a finished load
        // shows nothing. The dialog body is built from infoRequest.
        if (activity.infoRequest.loaded) {
            ContentDialog.Builder builder = new ContentDialog.Builder();
            builder.setContentView(DimenUtils.createView(activity.infoRequest));
            builder.setContentGravity(Gravity.CENTER);
            Dialogs.show(builder);
        }
    }
}
