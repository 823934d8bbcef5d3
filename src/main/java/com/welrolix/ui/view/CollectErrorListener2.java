/*
 * Handles a network failure of the collect request by resetting the holder's collect icon and
 * showing a network-error toast.
 */
package com.welrolix.ui.view;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.net.NetworkError;
import com.welrolix.util.ToastUtil;

/**
 * CollectErrorListener2
 * 安播收藏失败回调
 */
class CollectErrorListener2 implements ResponseCallbacks.ErrorListener {
    final PgsListViewHolder owner;

    CollectErrorListener2(PgsListViewHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // The icon is set back on the holder that started the request; this listener keeps no
        // other state.
        this.owner.collectIcon.setImageResource(R.drawable.icon_anbo_collection1_nor);
        ToastUtil.getInstance().showShort("网络错误");
    }
}
