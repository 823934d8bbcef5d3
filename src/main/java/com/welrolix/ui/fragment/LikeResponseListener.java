/*
 * Handles the reply to a like request on a DynamicDetailFragment. If the JSONObject result has
 * "status" "0", it marks isSupported as "1", shows a short toast and adds one to supportNum. It
 * then writes the count into supportNumView, switches the icon and reloads the supporter avatars.
 * Any other status changes nothing.
 */
package com.welrolix.ui.fragment;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class LikeResponseListener implements ResponseCallbacks.ResponseListener {
    final DynamicDetailFragment fragment;

    LikeResponseListener(DynamicDetailFragment dynamicdetailfragment) {
        fragment = dynamicdetailfragment;
    }

    @Override
    public void onResponse(Object obj)
    {
        handleLikeResponse((JSONObject)obj);
    }

    public void handleLikeResponse(JSONObject jsonobject)
    {
        if ("0".equals(jsonobject.optString("status")))
        {
            fragment.isSupported = "1";
            ToastUtil.getInstance().showShort("\u70B9\u8D5E\u6210\u529F");
            DynamicDetailFragment dynamicdetailfragment = fragment;
            // For example, a supportNum of 4 becomes 5, and the text view then shows "5".
            dynamicdetailfragment.supportNum = dynamicdetailfragment.supportNum + 1;
            fragment.supportNumView.setText((new StringBuilder()).append("").append(fragment.supportNum).toString());
            fragment.supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
            fragment.loadSupportAvatars();
        }
    }
}
