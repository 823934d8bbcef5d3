/*
 * Toggles a row's selection outside edit mode. It keeps the bean's checked flag, the check icon
 * and ChooseGoodListActivity's selection in step.
 */
package com.welrolix.ui.view;

import android.view.View;

import com.welrolix.R;
import com.welrolix.model2.Goods;
import com.welrolix.ui.activity.ChooseGoodListActivity;
import com.welrolix.ui.bean.ChooseGoodItemBean;

class GoodCheckClickListener implements View.OnClickListener {
    final ChooseGoodItemView view;
    final ChooseGoodItemBean bean;
    final Goods goods;

    GoodCheckClickListener(ChooseGoodItemView view, ChooseGoodItemBean bean, Goods goods) {
        this.view = view;
        this.bean = bean;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        // Deselecting always goes through. Selecting takes effect only when selectGood returns
        // true; otherwise the bean and icon stay unchanged.
        if (bean.isChecked()) {
            bean.setChecked(false);
            this.view.checkIcon.setImageResource(R.drawable.icon_selected1_nor);
            ((ChooseGoodListActivity) this.view.context).deselectGood(goods);
        } else {
            if (((ChooseGoodListActivity) this.view.context).selectGood(goods)) {
                bean.setChecked(true);
                this.view.checkIcon.setImageResource(R.drawable.icon_selected_nor);
            }
        }
    }
}
