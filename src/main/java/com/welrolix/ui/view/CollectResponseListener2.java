/*
 * Handles the server reply to the collect request for a PgsListViewHolder. Status "0" updates the
 * icon, count and is_keep flag; any other status sets the other icon and toasts the server's
 * "value" text.
 */
package com.welrolix.ui.view;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

/**
 * CollectResponseListener2
 * 安播收藏成功回调
 */
class CollectResponseListener2 implements ResponseCallbacks.ResponseListener {
    final PgsListViewHolder owner;

    CollectResponseListener2(PgsListViewHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onResponse(Object obj) {
        this.handleResponse((JSONObject) obj);
    }

    public void handleResponse(JSONObject jsonObject) {
        if ("0".equals(jsonObject.optString("status"))) {
            owner.collectIcon.setImageResource(R.drawable.icon_anbo_collection1_nor);
            // The count changes only below 10000. For example, keep_num 42 becomes 41 and the text
            // shows "41". At 10000 or more, only the icon changes.
            if (owner.pgsItem.getKeep_num() < 10000L) {
                owner.pgsItem.setKeep_num(owner.pgsItem.getKeep_num() - 1L);
                owner.collectNumText.setText("" + owner.pgsItem.getKeep_num());
                owner.pgsItem.setIs_keep("0");
            }
        } else {
            owner.collectIcon.setImageResource(R.drawable.icon_anbo_collection_nor);
            ToastUtil.getInstance().showShort(jsonObject.optString("value"));
        }

    }
}
