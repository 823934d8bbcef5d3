/*
 * Adapts one community list row to the ViewBinder interface. forceCreate reports whether the
 * cached CommunityItemView can't show the row's view type, and populate binds the row, building a
 * new view from CommunityItemViewFactory when needed. getView returns the cached view, so populate
 * must run first.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.CommunityBean;
import com.welrolix.ui.view.CommunityItemView;
import com.welrolix.ui.view.CommunityItemViewFactory;

class CommunityItemHolder implements ViewBinder {
    final CommunityListFragment owner;

    CommunityItemHolder(CommunityListFragment owner) {
        this.owner = owner;
    }

    private CommunityItemView itemView;

    @Override
    public boolean forceCreate(Object data) {
        return needsNewView((CommunityBean) data);
    }

    @Override
    public void populate(Object data) {
        bind((CommunityBean) data);
    }

    public boolean needsNewView(CommunityBean item) {
        // A type 4 row after a type 4 row reuses the view; a type 4 row after a type 1 row needs a
        // new one.
        return itemView == null || item.getView_type() != itemView.getViewType();
    }

    @Override
    public View getView() {
        return itemView.getView();
    }

    public void bind(CommunityBean item) {
        if (itemView == null || item.getView_type() != itemView.getViewType()) {
            //需要重新生成View
            itemView = CommunityItemViewFactory.createItemView(owner.getActivity(), item);
        }
        itemView.bindData(item);
    }


}
