/*
 * List item binder holding at most two views, one for items whose show type is "user" and one for
 * every other type. bindPgs creates the view for the item's type on first need and rebinds it
 * afterwards; forceCreate reports whether that view is still missing, and getView returns the view
 * matching the last bound item.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.NewPgsListItemBean;
import com.welrolix.ui.view.AvatarsListView;
import com.welrolix.ui.view.NewPgsListItemView;

class PgsItemHolder implements ViewBinder {
    final PgsListHeaderFragment fragment;
    private NewPgsListItemBean item;
    private NewPgsListItemView shopView;
    private AvatarsListView userView;

    PgsItemHolder(PgsListHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean forceCreate(Object data) {
        // Delegates to canReuse, so a new view is requested only while this holder lacks one for
        // the item's type.
        return canReuse((NewPgsListItemBean) data);
    }

    @Override
    public void populate(Object item) {
        bindPgs((NewPgsListItemBean) item);
    }

    // true when this holder has no view yet for the item's display type
    public boolean canReuse(NewPgsListItemBean item) {
        if (item.getShow_type().equals("user")) {
            return userView == null;
        } else {
            return shopView == null;
        }
    }

    @Override
    public View getView() {
        // Needs bindPgs to have run first, because item is null before that.
        return item.getShow_type().equals("user") ? userView.getRootView() : shopView.getRootView();
    }

    public void bindPgs(NewPgsListItemBean item) {
        this.item = item;
        // Example: binding a "user" item and then a "shop" item leaves both views created; each
        // later bind reuses the view for its type.
        if (this.item.getShow_type().equals("user")) {
            if (userView == null) {
                userView = new AvatarsListView(fragment.getActivity());
            }
            userView.bindData(item);
        } else {
            if (shopView == null) {
                shopView = new NewPgsListItemView(fragment.getActivity());
            }
            shopView.bind(item, false);
        }
    }
}
