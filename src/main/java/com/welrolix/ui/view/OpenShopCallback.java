/*
 * Success callback for opening a shop: it toasts the returned text, starts the success screen,
 * then finishes the open-shop activity so back does not return to the form.
 */
package com.welrolix.ui.view;

import com.welrolix.ui.activity.OpenShopActivity;
import com.welrolix.ui.activity.OpenShopSuccessActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.ui.ResultCallback;

/**
 * 开通店铺回调
 */
class OpenShopCallback extends ResultCallback {
    
    final OpenShopView owner;

    OpenShopCallback(OpenShopView owner) { this.owner = owner; }

    @Override
    public void onSuccess(Object data) {
        // The task's result is cast to CharSequence, so it must be text.
        DimenUtils.showToast((CharSequence) data);// 开店成功提示
        ActivityLauncher.startActivity(OpenShopSuccessActivity.class);// 开店成功展示
        ActivityLauncher.finishActivity(OpenShopActivity.class);
    }
}
