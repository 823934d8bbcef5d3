/*
 * Fills the detail activity's preset amount list from a values reply and shows the first preset as
 * both the selected amount and the price text.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.ResponseCallbacks.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

class AnBoValuesResponseListener implements ResponseListener {
    final AnBoDetailActivity activity;

    AnBoValuesResponseListener(AnBoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject json = (JSONObject) obj;

        handleValuesResult(json);
    }

    public void handleValuesResult(JSONObject json) {
        String status = json.optString("status");
        // Only status "0" is handled; any other status leaves the list and the text as they were.
        if ("0".equals(status)) {
            JSONArray array = json.optJSONArray("value");
            for (int i = 0; i < array.length(); i++) {
                String value = array.optString(i, "0.0");
                // Entries are appended without clearing presetAmounts first, and an absent entry
                // is stored as "0.0".
                activity.presetAmounts.add(value);
            }

            if (activity.presetAmounts.size() > 0) {
                activity.amount = activity.presetAmounts.get(0);

                activity.priceText.setText(activity.presetAmounts.get(0));

            } else {
                // With no presets at all the price text falls back to whatever amount the activity
                // already held.
                activity.priceText.setText(activity.amount);
            }
        }
    }
};
