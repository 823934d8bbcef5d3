/*
 * Opens the web page for one activity item on click by starting WebActivity from the handler's
 * activity, with the URL passed in the "web_url" extra.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.bean.HealthyLifeItemBean;
import com.welrolix.util.ServerUrls;

class ActivityWebClickListener2 implements View.OnClickListener {
    final CommunityMoreActivity.HealthyResponseHandler outer;
    final HealthyLifeItemBean bean;

    ActivityWebClickListener2(CommunityMoreActivity.HealthyResponseHandler handler, HealthyLifeItemBean bean) {
        this.outer = handler;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The URL is baseUrl, then the fixed activity path, then the item id; for example, an id
        // of 12 ends the URL in activity_id=12.
        String weburl = ServerUrls.baseUrl + "/index.php/Weixin/Goods/activity?activity_id=" + this.bean.getId();
        outer.activity.startActivity(new Intent(outer.activity, WebActivity.class)
                .putExtra("web_url", weburl));
    }
}
