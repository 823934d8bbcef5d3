/*
 * Success callback for the shelve request. Status "0" sets the bean's status to "0", switches the
 * row to the down icon and reports the position to the host. Other statuses show the server's
 * "value" text as a toast.
 */
package com.welrolix.ui.view;

import android.view.View;

import org.json.JSONObject;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class ShelveResponseListener implements ResponseCallbacks.ResponseListener {
    final ShelveClickListener clickListener;

    ShelveResponseListener(ShelveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(Object response) {
        // A reply that is not a JSONObject throws ClassCastException here.
        handleResponse((JSONObject) response);


    }

    public void handleResponse(JSONObject response) {
        String status = response.optString("status");
        if ("0".equals(status)) {
            clickListener.bean.setGoods_status("0");
            clickListener.view.upButton.setVisibility(View.GONE);
            clickListener.view.downIcon.setVisibility(View.VISIBLE);
            clickListener.view.upIcon.setVisibility(View.GONE);
            clickListener.bean.setGoods_status("0");
            // Passes the position captured at bind time to the Context registered in
            // ChooseGoodItemView.
            clickListener.view.listener.onPositionChanged(clickListener.position);
        } else {
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }
}
