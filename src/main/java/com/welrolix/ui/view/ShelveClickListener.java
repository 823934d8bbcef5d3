/*
 * Handles the shelve button in edit mode by sending enableRelationGoods with the row position and
 * goods id.
 */
package com.welrolix.ui.view;

import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.bean.ChooseGoodItemBean;

class ShelveClickListener implements View.OnClickListener {
    final ChooseGoodItemView view;
    final int position;
    final ChooseGoodItemBean bean;

    ShelveClickListener(ChooseGoodItemView view, int position, ChooseGoodItemBean bean) {
        this.view = view;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // ShelveResponseListener uses the view, bean and position kept here to update the row on
        // success.
        HttpHelper.getInstance().enableRelationGoods(position, bean.getGood_id(), new ShelveResponseListener(this), new ShelveErrorListener(this));
    }
}
