/*
 * Network-error handler for a support request. It resets the holder's icon to the unsupported
 * image and shows a short toast.
 */
package com.welrolix.ui.view;

import com.welrolix.R;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

/**
 * Used when adding a support fails; it restores the unsupported icon.
 */
class PgsSupportErrorListener implements ResponseCallbacks.ErrorListener {
    final PgsListViewHolder holder;

    PgsSupportErrorListener(PgsListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // The support count and flag are left unchanged; only the icon is reset.
        holder.supportIcon.setImageResource(R.drawable.icon_lesson_zan_nor);
        ToastUtil.getInstance().showShort("网络错误");
    }
}
