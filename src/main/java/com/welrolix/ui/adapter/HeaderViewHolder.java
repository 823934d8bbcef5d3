/*
 * Holder for a header view built by HeaderFooterAdapter.onCreateViewHolder, keeping the adapter
 * that created it.
 */
package com.welrolix.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderViewHolder extends RecyclerView.ViewHolder {
    final HeaderFooterAdapter adapter;

    HeaderViewHolder(HeaderFooterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
