/*
 * Parses the contact-list response that is requested after a successful chat login and saves each
 * entry as a chat contact through HuanXinHelper. Each JSON entry is copied into a FriendBean and
 * then into an EaseUser keyed by user_id, and each one is saved in turn.
 */
package com.welrolix.infrastructure.crypto;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.bean.FriendBean;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;

import org.json.JSONArray;
import org.json.JSONObject;

class FriendListCallback implements ResponseCallbacks.ResponseListener {
    final LoginCallback loginCallback;

    FriendListCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject object = (JSONObject) response;
        parseFriends(object);
    }

    public void parseFriends(JSONObject jsonObject) {
        // optString turns a numeric 0 into "0" as well, so the list is read whether status comes
        // as a number or a string; any other status is ignored.
        if ("0".equals(jsonObject.optString("status"))) {
            JSONArray jsonArray = jsonObject.optJSONArray("value");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                FriendBean b = new FriendBean();
                b.setUser_id(jsonObj.optString("user_id"));
                b.setUsername(jsonObj.optString("username"));
                b.setRemark(jsonObj.optString("remark"));
                b.setHead_image(jsonObj.optString("head_image"));
                b.setShow_name(jsonObj.optString("show_name"));
                b.setRole(jsonObj.optString("role"));
                // user_id becomes the contact key; fields missing from the JSON come from
                // optString as empty strings, not null.
                EaseUser easeUser = new EaseUser(b.getUser_id());
                easeUser.setName(b.getUsername());
                easeUser.setAvatar(b.getHead_image());
                easeUser.setShow_name(b.getShow_name());
                easeUser.setRole(b.getRole());
                HuanXinHelper.getInstance().saveContact(easeUser);
            }
        }
    }
}
