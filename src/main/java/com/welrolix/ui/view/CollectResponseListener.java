/*
 * Handles the server reply to an add-to-collection request sent from PgsListViewHolder. It updates
 * the shared holder's icon, its count text and its bound item, so the row shows the new state
 * without a rebind.
 */
package com.welrolix.ui.view;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class CollectResponseListener implements ResponseCallbacks.ResponseListener {
    final PgsListViewHolder holder;

    CollectResponseListener(PgsListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        // A status of "0" means success. The count, its text and is_keep change only while the
        // stored count is below 10000. For example, 9999 becomes 10000 and is shown as plain
        // digits. On any other status the not-collected icon comes back and the server's "value"
        // text is toasted.
        if ("0".equals(response.optString("status"))) {
            ToastUtil.getInstance().showShort("收藏成功");
            holder.collectIcon.setImageResource(R.drawable.icon_anbo_collection_nor);
            if (holder.pgsItem.getKeep_num() < 10000) {
                holder.pgsItem.setKeep_num(holder.pgsItem.getKeep_num() + 1);
                holder.collectNumText.setText(holder.pgsItem.getKeep_num() + "");
                holder.pgsItem.setIs_keep("1");
            }
        } else {
            holder.collectIcon.setImageResource(R.drawable.icon_anbo_collection1_nor);
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }
}
