/*
 * Handles the fetched new comment after a reply is saved: on status "0" it parses value into an
 * AnBoCommentBean, tags it with the reply target, closes the reply screen and broadcasts the bean.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.bean.AnBoCommentBean;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.GsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class CommentCreatedResponseListener implements ResponseCallbacks.ResponseListener {
    final CommentSubmitResponseListener parent;

    CommentCreatedResponseListener(CommentSubmitResponseListener commentSubmitResponseListener) {
        this.parent = commentSubmitResponseListener;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((JSONObject) o);
    }

    public void handleResponse(JSONObject response) {
        if ("0".equals(response.optString("status"))) {
            AnBoCommentBean commentBean = GsonUtils.getGson().fromJson(response.optJSONObject("value").toString(), AnBoCommentBean.class);
            // parent.parent.activity reaches ReplyCommentActivity through
            // CommentSubmitResponseListener and ReplyCommentSubmitClickListener, and typeId is the
            // same id that was sent with saveComment.
            commentBean.setParent_id(this.parent.parent.activity.typeId);
            this.parent.parent.activity.hideSoftKeyboard();
            this.parent.parent.activity.inputComment.setText("");
            // Posted on the default EventBus so that registered subscribers get the bean, after
            // which setResult(-1) returns RESULT_OK to the caller.
            EventBus.getDefault().post(commentBean);
            this.parent.parent.activity.setResult(-1);
            this.parent.parent.activity.finish();
        }
    }
}
