/*
 * Plain RecyclerView holder that wraps a row built by the subclass's createItemView and keeps the
 * adapter that created it.
 */
package com.welrolix.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ListItemViewHolder extends RecyclerView.ViewHolder {
    final RefreshListFragment.ListItemAdapter adapter;
     ListItemViewHolder(RefreshListFragment.ListItemAdapter adapter, View itemView) {
        super(itemView);
         this.adapter=adapter;
    }
}
