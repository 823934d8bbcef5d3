/*
 * Handles the server reply to liking a record. On status "0" it marks the record liked, shows a
 * toast, adds one to the count, switches to the liked icon and reloads the liker avatars.
 */
package com.welrolix.ui.fragment;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class SupportResponse implements ResponseCallbacks.ResponseListener {
    final RecordDetailFragment fragment;
    SupportResponse(RecordDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(Object response) {
        handleSupport((JSONObject) response);
    }
    public void handleSupport(JSONObject jsonObject) {
        // Only a successful reply moves the count, e.g. 5 becomes 6; any other status changes
        // nothing and shows no message.
        if ("0".equals(jsonObject.optString("status"))) {
            fragment.supportState = "1";
            ToastUtil.getInstance().showShort("点赞成功");
            fragment.supportCount += 1;
            fragment.supportNumView.setText(fragment.supportCount + "");
            fragment.supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);
            fragment.loadSupportAvatars();
        }
    }
}
