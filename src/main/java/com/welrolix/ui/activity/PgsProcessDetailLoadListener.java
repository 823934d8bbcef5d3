/*
 * Fills PgsProcessDetailActivity's price choices from a server reply and shows the default price.
 */
package com.welrolix.ui.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.welrolix.net.ResponseCallbacks;

class PgsProcessDetailLoadListener implements ResponseCallbacks.ResponseListener {
    final PgsProcessDetailActivity activity;

    PgsProcessDetailLoadListener(PgsProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        // Only status "0" is handled; any other status leaves prices and text untouched.
        if ("0".equals(response.optString("status"))) {
            JSONArray array = response.optJSONArray("value");
            for (int i = 0; i < array.length(); i++) {
                // An absent entry becomes "0.0"; values are appended to whatever priceOptions
                // already holds.
                String one = array.optString(i, "0.0");
                activity.priceOptions.add(one);
            }
            // The first option becomes both amount and the shown text; with no options the current
            // amount is displayed instead.
            if(activity.priceOptions.size() > 0){
                activity.amount = activity.priceOptions.get(0);
                activity.priceText.setText(activity.priceOptions.get(0));
            }else{
                activity.priceText.setText(activity.amount);
            }
        }
    }
}
