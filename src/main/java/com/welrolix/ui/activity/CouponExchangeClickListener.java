/*
 * Starts ExchangeCouponActivity from the coupon list with a plain intent; nothing is passed along
 * and no result is requested.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 标题栏“兑换”：打开兑换优惠券页面
 */
class CouponExchangeClickListener implements View.OnClickListener {
    final MyCouPonActivity activity;

    CouponExchangeClickListener(MyCouPonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ExchangeCouponActivity.class));
    }
}
