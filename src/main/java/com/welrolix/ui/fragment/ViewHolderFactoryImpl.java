/*
 * Binder that PagedListFragment.createViewHolder returns; its createView delegates to the
 * fragment's abstract createItemView, so each subclass supplies its own row view.
 */
package com.welrolix.ui.fragment;

import com.welrolix.ui.adapter.BaseViewBinder;
import com.welrolix.ui.view.ListItemView;

class ViewHolderFactoryImpl extends BaseViewBinder {
    final PagedListFragment fragment;
    ViewHolderFactoryImpl(PagedListFragment fragment) {
         this.fragment=fragment;
     }
    @Override
    public ListItemView createView() {
        return fragment.createItemView();
    }
}
