package com.welrolix.ui.activity;

import android.content.Context;

import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.fragment.BaseDetailFragment;

import java.util.List;

/**
 * This fragment delegates every callback to the owning list activity. That way BaseListActivity
 * subclasses supply the list behaviour without defining a fragment of their own.
 */
class ListFragmentBridge extends BaseDetailFragment {
    final BaseListActivity owner;

    ListFragmentBridge(BaseListActivity owner) {
        this.owner = owner;
    }

    public ItemViewHolder createViewHolder(Context context, int position) {
        return owner.createViewHolder(context, position);
    }

    protected void onInit() {
        owner.onInit();
    }

    public void onRefresh() {
        owner.onRefresh();
    }

    public void onLoadMore() {
        owner.onLoadMore();
    }

    public String getTitle(int position) {
        return owner.getTitle(position);
    }

    public String getSubTitle(int position) {
        return owner.getSubTitle(position);
    }

    public void onItemsLoaded(List items) {
        owner.onItemsLoaded(items);
    }

    public String getDescription(int position) {
        return owner.getDescription(position);
    }
}
