/*
 * Handles the success of the filtered reload started by CommissionDetailsView's confirm. It reads
 * the owner's commissionBean.rows rather than the data argument, then shows the empty layout or
 * shows the list and refreshes the adapter.
 */
package com.welrolix.ui.view;

import android.view.View;

import com.solravia.android.loader.ui.ResultCallback;

class CommissionLoadCallback extends ResultCallback{
final CommissionDetailsView owner;

    CommissionLoadCallback(CommissionDetailsView owner) {
        super();
        this.owner = owner;
    }

    @Override public void onSuccess(Object data) {
        if (owner.commissionBean.rows.size() <= 0){
            owner.pullRefreshLayout.setVisibility(View.GONE);
            owner.noTradeDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            owner.pullRefreshLayout.setVisibility(View.VISIBLE);
            owner.noTradeDetailsLayout.setVisibility(View.GONE);
            owner.adapter.notifyDataSetChanged();
        }
    }
}
