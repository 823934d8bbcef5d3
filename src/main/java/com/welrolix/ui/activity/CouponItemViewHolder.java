package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.CouponListItemBean;
import com.welrolix.ui.view.CouponItemView;

/**
 * Binds one coupon row: populate creates a CouponItemView on its first call and binds each item to
 * it with the fixed position and false, and getView returns that view's root.
 */
class CouponItemViewHolder implements ViewBinder {
    private CouponItemView itemView;
    final int position;
    final CanUseCouponActivity activity;

    CouponItemViewHolder(CanUseCouponActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Returns true only for a null item.
     */
    public boolean forceCreate(Object item) {
        return item == null;
    }

    /**
     * Precondition: populate must run first, since itemView stays null until then.
     */
    public View getView() {
        return itemView.getRootView();
    }

    public void populate(Object item) {
        if (null == itemView) {
            itemView = new CouponItemView(activity);
        }
        CouponListItemBean itemData = (CouponListItemBean) item;
        itemView.bindData(itemData, position, false);
    }
}
