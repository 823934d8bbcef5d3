/*
 * ButterKnife click binding for a share goods item: each click goes through the debouncing base
 * class and is then forwarded to the view's onClick.
 */
package com.welrolix.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareGoodsItemClickListener extends DebouncingOnClickListener {
	final ShareGoodsItemView$$ViewBinder binder;
	final ShareGoodsItemView view;
	ShareGoodsItemClickListener(ShareGoodsItemView$$ViewBinder binder, ShareGoodsItemView view) {
        this.binder = binder;
        this.view = view;
    }
    @Override public void doClick(View p0) {
        view.onClick();
    }
}
