/*
 * Binds one ChooseGoodItemBean to a ChooseGoodItemView that is created lazily, passing the owning
 * fragment's type and isFromMy so each row renders in the fragment's mode. forceCreate reports
 * only whether the bean is null. populate must run before getView, because the view is built only
 * in bindBean.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.ChooseGoodItemBean;
import com.welrolix.ui.view.ChooseGoodItemView;

class ChooseGoodViewHolder implements ViewBinder {
    private ChooseGoodItemView itemView;
    final ChooseGoodsListFragment owner;

    ChooseGoodViewHolder(ChooseGoodsListFragment chooseGoodsListFragment) {
        this.owner = chooseGoodsListFragment;
    }

    @Override
    public boolean forceCreate(Object obj) {
        return isNull((ChooseGoodItemBean) obj);
    }

    @Override
    public void populate(Object obj) {
        bindBean((ChooseGoodItemBean) obj);
    }

    public boolean isNull(ChooseGoodItemBean chooseGoodItemBean) {
        return chooseGoodItemBean == null;
    }

    @Override
    public View getView() {
        return this.itemView.getView();
    }

    /**
     * Creates the view once per holder and reuses it, so later calls only rebind data with the
     * owner's current type and isFromMy.
     */
    public void bindBean(ChooseGoodItemBean chooseGoodItemBean) {
        if (this.itemView == null) {
            this.itemView = new ChooseGoodItemView(this.owner.getActivity());
        }
        this.itemView.bind(chooseGoodItemBean, this.owner.type, this.owner.isFromMy);
    }
}
