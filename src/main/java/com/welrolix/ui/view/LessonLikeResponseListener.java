/*
 * Handles the server reply to a like request from a LessonListItemView. A status of "0" confirms
 * the like: the liked icon stays, the count is raised and redrawn, and is_support is set so that
 * the next tap sends an unlike. Any other status restores the unliked icon and toasts the reply's
 * value text.
 */
package com.welrolix.ui.view;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class LessonLikeResponseListener implements ResponseCallbacks.ResponseListener {
    final LessonListItemView owner;

    LessonLikeResponseListener(LessonListItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);

    }

    public void handleResponse(JSONObject response) {
        if ("0".equals(response.optString("status"))) {
            ToastUtil.getInstance().showShort("");
            owner.zanView.setImageResource(R.drawable.icon_lesson_zan1_nor);
            // Counts of 10000 or more are left as they are, so the scaled text that bind wrote is
            // not replaced by a raw number.
            if (owner.item.getSupport_num() < 10000) {
                owner.item.setSupport_num(owner.item.getSupport_num() + 1);
                owner.supportNumView.setText("" + owner.item.getSupport_num());
            }
            owner.item.setIs_support(true);
        } else {
            owner.zanView.setImageResource(R.drawable.icon_lesson_zan_nor);
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }
}
