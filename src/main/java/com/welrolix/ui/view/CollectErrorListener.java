/*
 * Runs when a request to remove an item from the collection fails. It restores the collected icon,
 * the same icon bindItem uses when is_keep is "1", and shows a network-error toast.
 */
package com.welrolix.ui.view;

import com.welrolix.R;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class CollectErrorListener implements ResponseCallbacks.ErrorListener {
    final PgsListViewHolder holder;

    CollectErrorListener(PgsListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        holder.collectIcon.setImageResource(R.drawable.icon_anbo_collection_nor);
        ToastUtil.getInstance().showShort("网络错误");
    }
}
