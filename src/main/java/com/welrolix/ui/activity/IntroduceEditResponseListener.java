/*
 * Handles the server reply to an introduction edit. On status "0" it stores the new text in the
 * cached User and tells the page through window.onMessage; otherwise it shows the server's value
 * text as a short toast.
 */
package com.welrolix.ui.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.welrolix.model2.User;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;
import com.solravia.android.entity.EntityCache;

class IntroduceEditResponseListener implements ResponseCallbacks.ResponseListener {
    final WebActivity activity;
    final String introduce;

    IntroduceEditResponseListener(WebActivity activity, String introduce) {
        this.activity = activity;
        this.introduce = introduce;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject jsonResult) {
        // optString gives an empty string when status is missing, so that reply takes the error
        // branch.
        if ("0".equals(jsonResult.optString("status"))) {
            User u = EntityCache.getSerializable(User.class);
            u.setAbout(introduce);
            EntityCache.save(u);

            try {
                JSONObject jd = new JSONObject();
                jd.put("method", "editIntroduceSuccess");
                JSONObject jp = new JSONObject();
                jp.put("introduce", introduce);
                jd.put("params", jp);

                // Escaped so the JSON text survives as a single-quoted JavaScript string
                String params = new String("'" + jd.toString().replace("\\", "\\\\").replace("'", "\\'") + "'");
                // The page receives
                // window.onMessage('{"method":"editIntroduceSuccess","params":{"introduce":"..."}}');
                // a ' in the text reaches JavaScript as \'.
                activity.webView.loadUrl("javascript:" + "window.onMessage(" + params + ")");

            } catch (JSONException e) {
                // A JSON failure is only logged, and by then the cached User has already been
                // saved.
                e.printStackTrace();
            }
        } else {
            ToastUtil.getInstance().showShort(jsonResult.optString("value"));
        }
    }
}
