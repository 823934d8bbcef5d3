/*
 * Holder for a footer view built by HeaderFooterAdapter.onCreateViewHolder, keeping the adapter
 * that created it.
 */
package com.welrolix.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FooterViewHolder extends RecyclerView.ViewHolder {
    final HeaderFooterAdapter adapter;

    FooterViewHolder(HeaderFooterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
