/*
 * Row click handler for the pgs list. It starts PgsProcessDetailActivity through the holder's
 * context with the item's pgs_id.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.PgsProcessDetailActivity;
import com.welrolix.ui.bean.PgsListItemBean;

/**
 * Opens the process detail for the item captured when bindItem ran.
 */
class PgsListItemClickListener implements View.OnClickListener {
    final PgsListViewHolder holder;
    /**
     * Fixed at construction, so if the holder is rebound without a new listener, this item may
     * differ from the holder's current one.
     */
    final PgsListItemBean item;

    PgsListItemClickListener(PgsListViewHolder holder, PgsListItemBean item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.context.startActivity(new Intent(holder.context, PgsProcessDetailActivity.class).putExtra("pgs_id", item.getPgs_id()));
    }
}
