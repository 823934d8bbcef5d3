/*
 * Handles the server reply to an unlike request from a LessonListItemView. Status "0" keeps the
 * unliked icon, lowers the count by one while it is below 10000, redraws it, and clears is_support
 * so that the next tap likes again. Any other status restores the liked icon and toasts the
 * reply's value text.
 */
package com.welrolix.ui.view;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class LessonUnlikeResponseListener implements ResponseCallbacks.ResponseListener {
    final LessonListItemView owner;

    LessonUnlikeResponseListener(LessonListItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        if ("0".equals(response.optString("status"))) {
            owner.zanView.setImageResource(R.drawable.icon_lesson_zan_nor);
            if (owner.item.getSupport_num() < 10000) {
                owner.item.setSupport_num(owner.item.getSupport_num() - 1);
                owner.supportNumView.setText("" + owner.item.getSupport_num());
            }
            owner.item.setIs_support(false);
        } else {
            owner.zanView.setImageResource(R.drawable.icon_lesson_zan1_nor);
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }
}
