/*
 * Creates a ShareGoodsItemView for each goods row of ShareGetMoneyFragment, using the fragment's
 * host activity as the view context.
 */
package com.welrolix.ui.fragment;

import com.welrolix.ui.adapter.BaseViewBinder;
import com.welrolix.ui.view.ListItemView;
import com.welrolix.ui.view.ShareGoodsItemView;

class ShareGoodsItemFactory extends BaseViewBinder {
    final ShareGetMoneyFragment fragment;
    ShareGoodsItemFactory(ShareGetMoneyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public ListItemView createView() {
        return new ShareGoodsItemView(fragment.getActivity());
    }
}
