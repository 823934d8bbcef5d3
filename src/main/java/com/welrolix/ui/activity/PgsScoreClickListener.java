/*
 * Opens the score page for the current pgsId in WebActivity, passing its address with pgs_id in
 * the query as "web_url" and hiding the title bar.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

class PgsScoreClickListener implements View.OnClickListener {
    final PgsProcessDetailActivity activity;

    PgsScoreClickListener(PgsProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("web_url", "http://shop.example/Assert/App/www/pgs/score.html?pgs_id=" + activity.pgsId).putExtra("is_show_titlebar", false));
    }
}
