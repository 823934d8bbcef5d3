/*
 * Screen shown after a shop is opened, with two buttons. Continue opens the merchant account page
 * in WebActivity; back-to-main does nothing more. Either way the success activity is then
 * finished. setData stores the settings page passed in.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.SettingsPage;
import com.welrolix.ui.activity.OpenShopSuccessActivity;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;

/**
 * 开店成功
 */
@Layout(id = R.layout.view_open_shop_success)
public class OpenShopSuccessView extends BaseView {
    
    @ViewById(id = R.id.continueTV) private TextView continueView;
    @ViewById(id = R.id.backToMainTV) private TextView backToMainView;

    private SettingsPage shopData;

    public OpenShopSuccessView(Context context) {
        super(context);
        initView(context);
    }

    public OpenShopSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
    }

    @Override
    public void setData(Object data) {
        shopData = (SettingsPage) data;
    }

    /**
     * One handler serves both buttons and branches on the clicked view's id.
     */
    @ViewClick(ids = {R.id.continueTV, R.id.backToMainTV}) private void onClick(View view) {
        switch (view.getId()) {
            case R.id.continueTV:
                Bundle args = new Bundle();
                // The page URL is ServerUrls.baseUrl plus a fixed path, passed to WebActivity
                // under "web_url" with request code -1.
                args.putString("web_url", ServerUrls.baseUrl + "/index.php/Merchant/Account/index?from=app");
                ActivityLauncher.startActivity(WebActivity.class, -1, args);
                break;

            case R.id.backToMainTV:
                // Nothing to start: finishing below is enough to return to the activity
                // underneath.
                break;
        }
        // Runs for both buttons; for continue, after WebActivity has been started.
        ActivityLauncher.finishActivity(OpenShopSuccessActivity.class);
    }
}
