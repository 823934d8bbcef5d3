/*
 * Handles the reply to an unlike request on a DynamicDetailFragment. On "status" "0" it sets
 * isSupported to "0", takes one from supportNum, refreshes the count text and icon, and reloads
 * the avatars. No toast is shown, and other statuses leave the fragment unchanged.
 */
package com.welrolix.ui.fragment;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;

import org.json.JSONObject;

class UnlikeResponseListener implements ResponseCallbacks.ResponseListener {
    final DynamicDetailFragment fragment;

    UnlikeResponseListener(DynamicDetailFragment dynamicdetailfragment) {
        fragment = dynamicdetailfragment;
    }

    @Override
    public void onResponse(Object obj)
    {
        handleUnlikeResponse((JSONObject)obj);
    }

    public void handleUnlikeResponse(JSONObject jsonobject)
    {
        if ("0".equals(jsonobject.optString("status")))
        {
            fragment.isSupported = "0";
            DynamicDetailFragment dynamicdetailfragment = fragment;
            // For example, a supportNum of 5 drops to 4 and supportNumView shows "4".
            dynamicdetailfragment.supportNum = dynamicdetailfragment.supportNum - 1;
            fragment.supportNumView.setText((new StringBuilder()).append("").append(fragment.supportNum).toString());
            fragment.supportImage.setImageResource(R.drawable.icon_anbo_zan_nor);
            fragment.loadSupportAvatars();
        }
    }
}
