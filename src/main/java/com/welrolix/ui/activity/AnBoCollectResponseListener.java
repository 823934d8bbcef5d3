/*
 * Listener for the collect request on the detail activity: once a reply arrives it flips the
 * shared collected flag and changes the collect icon, so the activity's flag and its icon stay in
 * step.
 */
package com.welrolix.ui.activity;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks.ResponseListener;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class AnBoCollectResponseListener implements ResponseListener {
            final AnBoDetailActivity activity;
            AnBoCollectResponseListener(AnBoDetailActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onResponse(Object obj) {
                // The cast requires the network layer to deliver a JSONObject; any other type
                // throws ClassCastException here.
                JSONObject json = (JSONObject) obj;

                handleCollectResult(json);
            }

            public void handleCollectResult(JSONObject json) {
                // The choice uses only the activity's current flag, not the JSON; for example,
                // collected true becomes false with the collection1 icon and no toast.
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
