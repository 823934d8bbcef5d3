/*
 * Shows the shop application form under the title 开店申请 by attaching a new BindPage to the content
 * frame through DimenUtils.attachModel.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.BindPage;
import com.solravia.android.extends_ui.DimenUtils;

public class OpenShopActivity extends TitleContentActivity {
    private BindPage model;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("开店申请");
        model = new BindPage();
        DimenUtils.attachModel(model, getContentFrame());
    }
}
