/*
 * Opens the web page for one activity item when its view is clicked, starting WebActivity from the
 * response handler's activity with the built URL in the "web_url" extra.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.bean.HealthyLifeItemBean;
import com.welrolix.util.ServerUrls;

class ActivityWebClickListener implements View.OnClickListener {
    final CommunityMoreActivity.HealthyResponseHandler outer;
    final HealthyLifeItemBean bean;

    ActivityWebClickListener(CommunityMoreActivity.HealthyResponseHandler handler, HealthyLifeItemBean bean) {
        this.outer = handler;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The item id is concatenated onto the query, so an id of 7 gives baseUrl, then the path,
        // then activity_id=7.
        String weburl = ServerUrls.baseUrl + "/index.php/Weixin/Goods/activity?activity_id=" + this.bean.getId();
        outer.activity.startActivity(new Intent(outer.activity, WebActivity.class)
                .putExtra("web_url", weburl));
    }
}
