/*
 * Lists coupons for a purchase on the screen inherited from CanUseCouponActivity. onCreate reads
 * size_id, num and group_id from the intent. onLoadNew sets CouponPickItemListener on the
 * fragment's list and then calls HttpHelper.buyCoupon with those values, with this activity
 * receiving both callbacks.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.infrastructure.http.api.HttpHelper;

public class NowBuyCouPonActivity extends CanUseCouponActivity {

    private String sizeId;
    private int num;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sizeId = getIntent().getStringExtra("size_id");
        // num falls back to 0 when the intent lacks it, while the missing string extras become
        // null.
        num = getIntent().getIntExtra("num", 0);
        groupId = getIntent().getStringExtra("group_id");
    }

    @Override
    public void onLoadNew() {
        getFragment().getListView().setOnItemClickListener(new CouponPickItemListener(this));
        HttpHelper.getInstance().buyCoupon(sizeId,num,groupId,this,this);
    }
}
