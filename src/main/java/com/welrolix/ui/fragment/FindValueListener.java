/*
 * Response callback that casts the result to a JSONObject. When "status" is "0" it passes the
 * "value" string to FindFragment.onValueLoaded, and ignores any other status.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.ResponseCallbacks;

import org.json.JSONObject;

class FindValueListener implements ResponseCallbacks.ResponseListener {
    final FindFragment fragment;

    FindValueListener(FindFragment findfragment) {
        fragment = findfragment;
    }

    @Override
    public void onResponse(Object obj)
    {
        handleValueResponse((JSONObject)obj);
    }

    public void handleValueResponse(JSONObject jsonobject)
    {
        if ("0".equals(jsonobject.optString("status")))
        {
            // optString yields an empty string when "value" is missing, so onValueLoaded is never
            // given null.
            fragment.onValueLoaded(jsonobject.optString("value"));
        }
    }
}
