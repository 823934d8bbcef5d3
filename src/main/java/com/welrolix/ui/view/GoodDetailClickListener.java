/*
 * Handles a tap on a row in edit mode by opening WebActivity on the goods detail page. The page
 * URL is passed as the "web_url" extra.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.WebActivity;
import com.welrolix.ui.bean.ChooseGoodItemBean;
import com.welrolix.util.ServerUrls;

class GoodDetailClickListener implements View.OnClickListener {
    final ChooseGoodItemView view;
    final ChooseGoodItemBean bean;

    GoodDetailClickListener(ChooseGoodItemView view, ChooseGoodItemBean bean) {
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The goods id is appended to the query, e.g. goods id 42 gives goods_id=42.
        String url = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?" +
                "goods_id=" + bean.getGood_id();
        this.view.context.startActivity(new Intent(this.view.context, WebActivity.class).putExtra("web_url", url));
    }
}
