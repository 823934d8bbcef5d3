package com.welrolix.ui.activity;

import android.content.Context;

import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.fragment.BaseDetailFragment;

import java.util.List;

/**
 * Fragment that keeps no list logic of its own and delegates its list callbacks to the owning list
 * activity; refresh maps to onLoadNew, next-page loading to onLoadMore, and the rest pass their
 * arguments through unchanged.
 */
class ListFragmentBridge extends BaseDetailFragment {
    final BaseListActivity owner;

    ListFragmentBridge(BaseListActivity owner) {
        this.owner = owner;
    }

    public ItemViewHolder createViewHolder(Context context, int position) {
        return owner.createViewHolder(context, position);
    }

    /**
     * Header setup is deferred to the activity's addHeaderView, so each list activity decides its
     * own header.
     */
    protected void initHeader() {
        owner.addHeaderView();
    }

    public void refresh() {
        owner.onLoadNew();
    }

    public void loadNextPage() {
        owner.onLoadMore();
    }

    public String getHeader(int position) {
        return owner.getHeader(position);
    }

    public String getKey(int position) {
        return owner.getKey(position);
    }

    public void notifyDataChanged(List items) {
        owner.notifyDataChanged(items);
    }

    public String getSecondKey(int position) {
        return owner.getSecondKey(position);
    }
}
