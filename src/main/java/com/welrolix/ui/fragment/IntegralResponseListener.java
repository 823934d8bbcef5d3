/*
 * Handles the points response for MeFragment. When status is "0" it saves the integer value in the
 * fragment's userData and writes it into the integrate label. Any other status is ignored.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.ResponseCallbacks;

import org.json.JSONObject;

class IntegralResponseListener implements ResponseCallbacks.ResponseListener {
    final MeFragment fragment;

    IntegralResponseListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        updateIntegral((JSONObject) response);
    }

    public void updateIntegral(JSONObject res) {
        if ("0".equals(res.optString("status"))) {
            // optInt returns 0 when value is missing or not a number, so 0 is then saved and
            // shown.
            int coinCount = res.optInt("value");
            fragment.userData.setCoinCount(coinCount);
            fragment.integrate.setText("安积分：" + coinCount);
        }
    }
}
