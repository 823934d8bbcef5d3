/*
 * Reacts to the server reply for a collect request on the detail screen by toggling the activity's
 * collected flag and swapping the collect icon to match the new state.
 */
package com.welrolix.ui.activity;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks.ResponseListener;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class AnBoCollectResponseHandler implements ResponseListener {
    final AnBoDetailActivity activity;
    AnBoCollectResponseHandler(AnBoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        JSONObject json = (JSONObject) obj;

        handleCollectResult(json);
    }

    public void handleCollectResult(JSONObject json) {
        // The reply content is never read here; the new state is simply the opposite of the old
        // one, and the toast appears only on the switch to collected.
        if (activity.collected) {
            activity.collected = false;
            activity.anboCollect.setImageResource(R.drawable.icon_anbo_collection1_nor);
        } else {
            ToastUtil.getInstance().showShort("收藏成功");
            activity.collected = true;
            activity.anboCollect.setImageResource(R.drawable.icon_anbo_collection_nor);
        }
    }
};
