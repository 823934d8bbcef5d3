/*
 * Handles the server reply to an action started from PgsProcessDetailActivity.ActionClickListener:
 * status "0" reloads the activity's detail fragment through onLoadNew, any other status shows the
 * "value" text as a short toast.
 */
package com.welrolix.ui.activity;

import org.json.JSONObject;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class PgsProcessDetailRefreshListener implements ResponseCallbacks.ResponseListener {
    /**
     * The activity is reached through this listener's own activity field.
     */
    final PgsProcessDetailActivity.ActionClickListener fragment;

    PgsProcessDetailRefreshListener(PgsProcessDetailActivity.ActionClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject resopnse) {
        if ("0".equals(resopnse.optString("status"))) {
            //如果更新成功，就刷新列表
            fragment.activity.detailFragment.onLoadNew();
        } else {
            ToastUtil.getInstance().showShort(resopnse.optString("value"));
        }
    }
}
