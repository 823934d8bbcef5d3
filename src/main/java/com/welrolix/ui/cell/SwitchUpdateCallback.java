/*
 * On success refreshes the setting cell's adapter, so the list redraws its rows from their models.
 */
package com.welrolix.ui.cell;

import com.solravia.android.loader.ui.ResultCallback;

class SwitchUpdateCallback extends ResultCallback {
    final SwitchItemClickListener listener;

    SwitchUpdateCallback(SwitchItemClickListener switchItemClickListener) {
        listener = switchItemClickListener;
    }

    @Override
    public void onSuccess(Object result) {
        listener.item.adapter.notifyDataSetChanged();
    }
}
