/*
 * Handles a tap on a row's down icon by opening DownGoodsActivity for result with request code
 * 200. It passes the goods id, name and logo as extras.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.DownGoodsActivity;
import com.welrolix.ui.bean.ChooseGoodItemBean;

class DownGoodsClickListener implements View.OnClickListener {
    final ChooseGoodItemView view;
    final ChooseGoodItemBean bean;
    final int position;

    DownGoodsClickListener(ChooseGoodItemView view, ChooseGoodItemBean bean, int position) {
        this.view = view;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.view.context, DownGoodsActivity.class);
        intent.putExtra("goods_id", bean.getGood_id());
        intent.putExtra("goods_name", bean.getName());
        intent.putExtra("goods_url", bean.getGood_logo());

        // The row position travels under the key "type". The result returns to the hosting
        // Activity, so the context must be an Activity or the cast below throws.
        intent.putExtra("type", position);

        ((Activity) this.view.context).startActivityForResult(intent, 200);

    }
}
