/*
 * Opens WebActivity for a recommended good. The URL, passed as "web_url", is the server base URL
 * plus the goods detail path plus the item view's tag. Taps do nothing in edit mode.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.welrolix.util.ServerUrls;

class GroupRecommendWebClickListener implements View.OnClickListener {

    final GroupRecommendActivity activity;
    final View view;

    GroupRecommendWebClickListener(GroupRecommendActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        if (!activity.editMode) {
            String url = ServerUrls.baseUrl + "/index.php/Weixin/Goods/detail/goods_id/" +
                    view.getTag();
            activity.startActivity(new Intent(activity, WebActivity.class).putExtra("web_url",
                    url));
        }
    }
}
