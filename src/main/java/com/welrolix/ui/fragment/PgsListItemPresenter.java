/*
 * Binds NewPgsListItemBean models to a NewPgsListItemView for PgsListFragment's list. forceCreate
 * is true only for a null model. populate creates the view on first use and rebinds that same view
 * on later calls.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.NewPgsListItemBean;
import com.welrolix.ui.view.NewPgsListItemView;

class PgsListItemPresenter implements ViewBinder {
    private NewPgsListItemView view;
    final PgsListFragment owner;
    PgsListItemPresenter(PgsListFragment owner) {
        this.owner = owner;
    }
    @Override
    public boolean forceCreate(Object model) {
        return isNullBean((NewPgsListItemBean) model);
    }
    @Override
    public void populate(Object model) {
        bindBean((NewPgsListItemBean) model);
    }
    public boolean isNullBean(NewPgsListItemBean model) {
        return model == null;
    }
    @Override
    public View getView() {
        // populate must run first, because the view is created only in bindBean.
        return view.getRootView();
    }
    public void bindBean(NewPgsListItemBean item) {
        if (view == null) {
            view = new NewPgsListItemView(owner.getActivity());
        }
        view.bind(item, true);
    }
}
