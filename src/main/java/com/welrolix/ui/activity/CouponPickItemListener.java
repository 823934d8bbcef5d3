/*
 * Returns the tapped coupon to the calling screen: the item at the clicked position is put in a
 * result intent under "coupon" and the activity closes.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.ui.bean.CouponListItemBean;

class CouponPickItemListener implements AdapterView.OnItemClickListener {
    final NowBuyCouPonActivity activity;

    CouponPickItemListener(NowBuyCouPonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CouponListItemBean coupon = (CouponListItemBean) activity.coupons.get(position);
        Intent data = new Intent();
        data.putExtra("coupon", coupon);
        // -1 is Activity.RESULT_OK, so the caller's onActivityResult sees a successful pick.
        activity.setResult(-1, data);
        activity.finish();
    }
}
