/*
 * Opens the seller ranking rules page in WebActivity. The address is built from ServerUrls.baseUrl
 * and a fixed path and passed under "web_url".
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrolix.util.ServerUrls;

/**
 * The "说明" image on the seller ranking opens the ranking rules page in WebActivity.
 */
class RuleClickListener implements View.OnClickListener {
    final SellerListActivity activity;

    RuleClickListener(SellerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        // The path is appended as is, so a baseUrl that ends with a slash gives an address with
        // two slashes.
        intent.putExtra("web_url", ServerUrls.baseUrl + "/Assert/App/www/user/rank_rule.html");
        activity.startActivity(intent);
    }
}
