package com.welrolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.ui.bean.CouponListItemBean;

/**
 * Picks a coupon: the tapped position indexes the activity's coupons list, and that bean goes back
 * to the caller under the extra key coupon with RESULT_OK before the screen finishes.
 */
class CanUseCouponItemClickListener implements AdapterView.OnItemClickListener {
    final CanUseCouponActivity activity;

    CanUseCouponItemClickListener(CanUseCouponActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Position is used as the index directly, so no header rows may sit above the items.
        CouponListItemBean bean = (CouponListItemBean) activity.coupons.get(position);
        Intent intent = new Intent();
        intent.putExtra("coupon", bean);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
