package com.welrolix.ui.activity;

import com.welrolix.ui.adapter.BaseViewBinder;
import com.welrolix.ui.view.ListItemView;

/**
 * Row binder that creates each new row view by asking the owning paged list activity's
 * getListView.
 */
class PagedListHolder extends BaseViewBinder {
    final PagedListActivity owner;

    PagedListHolder(PagedListActivity owner) {
        this.owner = owner;
    }

    public ListItemView createView() {
        return owner.getListView();
    }
}
