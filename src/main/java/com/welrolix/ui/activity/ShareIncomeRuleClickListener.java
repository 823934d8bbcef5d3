/*
 * Opens WebActivity on the income-rule page when the bound view is clicked.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrolix.util.ServerUrls;

class ShareIncomeRuleClickListener implements View.OnClickListener {
    final ShareGetMoneyActivity activity;

    ShareIncomeRuleClickListener(ShareGetMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        // The address is built on ServerUrls.baseUrl and passed under the web_url extra key, so it
        // follows the configured server base.
        intent.putExtra("web_url", ServerUrls.baseUrl + "/Assert/App/www/user/income_rule.html");
        activity.startActivity(intent);
    }
}
