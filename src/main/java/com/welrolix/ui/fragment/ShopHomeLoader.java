/*
 * After a successful detail load, shows a centered content dialog built from the fragment's
 * pageModel. The dialog appears only when that model's loaded flag is set, and the result object
 * itself is not read.
 */
package com.welrolix.ui.fragment;

import android.view.Gravity;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.extends_ui.dialog.ContentDialog;
import com.solravia.android.extends_ui.dialog.Dialogs;

class ShopHomeLoader extends ResultCallback {
    final ShopHomeFragment fragment;

    ShopHomeLoader(ShopHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object val) {
        if (fragment.pageModel.loaded) {
            // The builder gets its content from pageModel and center gravity, then is shown by Dialogs.
            ContentDialog.Builder builder = new ContentDialog.Builder();
            builder.setContentView(DimenUtils.createView(fragment.pageModel));
            builder.setContentGravity(Gravity.CENTER);
            Dialogs.show(builder);

        }
    }
}
