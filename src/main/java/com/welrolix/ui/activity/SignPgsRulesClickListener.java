/*
 * Opens the sign-up notice page in a titled web screen on click. The page title and a
 * server-relative URL are passed in a Bundle.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.welrolix.util.ServerUrls;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

class SignPgsRulesClickListener implements View.OnClickListener {
    final SignPgsActivity activity;

    SignPgsRulesClickListener(SignPgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String activityRulesUrl = ServerUrls.baseUrl + "/index.php/Weixin/Pgs/a_signup_notice";
        Bundle bundle = new Bundle();
        bundle.putString("title", "报名须知");
        bundle.putString("url", activityRulesUrl);
        // The bundle's title and url keys reach WebTitleContentActivity through ActivityLauncher.
        // The URL is built on ServerUrls.baseUrl.
        ActivityLauncher.startActivity(WebTitleContentActivity.class, -1, bundle);
    }
}
