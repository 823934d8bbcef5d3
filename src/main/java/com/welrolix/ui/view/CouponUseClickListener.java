/*
 * Click listener for a coupon row that opens ShopActivity through ActivityLauncher; it starts the
 * same screen whichever coupon was tapped.
 */
package com.welrolix.ui.view;

import android.view.View;

import com.welrolix.ui.activity.ShopActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

/**
 * 立即使用：打开商城去挑选商品
 */
class CouponUseClickListener implements View.OnClickListener {
    final CouponItemView owner;

    CouponUseClickListener(CouponItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivity(ShopActivity.class);
    }
}
