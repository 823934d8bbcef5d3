/*
 * Parses the activity-list response for UserPgsFragment. When status is "0" it rebuilds the
 * fragment's items from the value array and passes the whole list to update in one step. An empty
 * array gives one no_data placeholder on a white background without dividers. Any other status is
 * ignored.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.bean.NewPgsListItemBean;
import com.welrolix.util.GsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class UserPgsResponseListener implements ResponseCallbacks.ResponseListener {
    final UserPgsFragment fragment;

    UserPgsResponseListener(UserPgsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject res) {
        if ("0".equals(res.optString("status"))) {
            // Here value is the array itself, not an object that wraps a list.
            JSONArray array = res.optJSONArray("value");
            fragment.items = new ArrayList<>();
            if (array.length() == 0) {
                NewPgsListItemBean b = new NewPgsListItemBean();
                b.setNo_data(true);
                // The placeholder text changes only for other users; the user's own list keeps the
                // bean's default text.
                if (!fragment.isSelf) b.setNo_data_text("他还没有活动");
                fragment.items.add(b);
                fragment.update(fragment.items);
                fragment.notifyLoadMoreFinish(true);
                fragment.setListBackground("#ffffff");
                fragment.setListDividerHide(true);
            } else {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    NewPgsListItemBean b = GsonUtils.getGson().fromJson(object.toString(), NewPgsListItemBean.class);
                    fragment.items.add(b);
                }
                // The whole result goes to update at once, because this list has no further pages.
                fragment.update(fragment.items);
                fragment.notifyLoadMoreFinish(true);
            }
        }
    }
}
