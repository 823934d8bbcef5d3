/*
 * Parses the update check response into UpdateManager's updateInfo map and flags. When an update
 * is offered, it then asks UpdateHandler to show the prompt through message 3.
 */
package com.welrolix;

import com.welrolix.net.ResponseCallbacks;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 检查更新请求的响应监听类
 */
class UpdateResponseListener implements ResponseCallbacks.ResponseListener {
    final UpdateManager host;

    UpdateResponseListener(UpdateManager host) {
        this.host = host;
    }

    @Override
    public void onResponse(Object response) {
        // A response that is not a JSONObject throws ClassCastException here; a null response
        // reaches parseUpdateInfo and fails on optString.
        parseUpdateInfo((JSONObject) response);
    }

    /**
     * 解析检查更新返回的数据
     */
    public void parseUpdateInfo(JSONObject response) {

        if ("0".equals(response.optString("status"))) {
            JSONObject obj = response.optJSONObject("value");
            if (obj != null) {
                host.updateInfo = new HashMap<String, String>();
                host.updateInfo.put("url", obj.optString("url"));
                // getName keeps only the last path segment, so apps/v2/shop becomes shop;
                // UpdateHandler later appends .apk to it.
                host.updateInfo.put("name", new File(obj.optString("name")).getName());
                host.updateInfo.put("update_content", obj.optString("update_content"));
                // 强制升级
                if ("0".equals(obj.optString("is_upgrade", "1"))) {
                    host.forceUpdate = true;
                }
                host.updateMode = obj.optInt("edition");
                if ("0".equals(obj.optString("is_update", "1"))) {
                    host.handler.sendMessage(host.handler.obtainMessage(3));
                }
            }
        }
    }


}
