/*
 * Handles the server reply to a support-removal request from PgsListViewHolder. It updates the
 * shared holder's icon, its count text and its bound item, without a rebind.
 */
package com.welrolix.ui.view;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class UnsupportResponseListener implements ResponseCallbacks.ResponseListener {
    final PgsListViewHolder holder;

    UnsupportResponseListener(PgsListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        // Status "0" means success. The count drops by one only while it is below 10000 and is
        // shown as raw digits. For example, 1 becomes "0", not the zero label bindItem would show.
        // Other statuses restore the supported icon and toast the server's "value".
        if ("0".equals(response.optString("status"))) {
            holder.supportIcon.setImageResource(R.drawable.icon_lesson_zan_nor);
            if (holder.pgsItem.getSupport_num() < 10000) {
                holder.pgsItem.setSupport_num(holder.pgsItem.getSupport_num() - 1);
                holder.supportNumText.setText(holder.pgsItem.getSupport_num() + "");
                holder.pgsItem.setIs_support("0");
            }
        } else {
            holder.supportIcon.setImageResource(R.drawable.icon_lesson_zan1_nor);
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }
}
