/*
 * Response handler for a support request on a pgs row. onResponse casts the response to a
 * JSONObject and passes it to handleResponse, which reads "status" as a string. Only "0" counts as
 * success; any other value, or a missing field, takes the failure branch.
 */
package com.welrolix.ui.view;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

/**
 * Handles the result of adding a support. A non-zero status restores the icon and shows the
 * server's "value" message.
 */
class PgsSupportResponseListener implements ResponseCallbacks.ResponseListener {
    final PgsListViewHolder holder;

    PgsSupportResponseListener(PgsListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        if ("0".equals(response.optString("status"))) {
            ToastUtil.getInstance().showShort("点赞成功");
            holder.supportIcon.setImageResource(R.drawable.icon_lesson_zan1_nor);
            // The count, text and flag are only updated while the count is below 10000. For
            // example, 9999 becomes "10000".
            if (holder.pgsItem.getSupport_num() < 10000) {
                holder.pgsItem.setSupport_num(holder.pgsItem.getSupport_num() + 1);
                holder.supportNumText.setText(holder.pgsItem.getSupport_num() + "");
                // The flag is set together with the count, so at 10000 or above the row keeps its
                // old flag and count while the icon still shows as supported.
                holder.pgsItem.setIs_support("1");
            }
        } else {
            holder.supportIcon.setImageResource(R.drawable.icon_lesson_zan_nor);
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }
}
