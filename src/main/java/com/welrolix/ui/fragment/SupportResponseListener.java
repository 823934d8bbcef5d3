/*
 * Applies a successful like to the shown comment. It marks the comment as liked, raises the count
 * by one, refreshes the count and icon, reloads the likers' avatars and posts the updated bean on
 * the EventBus. A status other than "0" shows the response's value text as a toast instead.
 */
package com.welrolix.ui.fragment;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class SupportResponseListener implements ResponseCallbacks.ResponseListener
{
    final CommentReplyListFragment fragment;


    SupportResponseListener(CommentReplyListFragment fragment) {
        this.fragment = fragment;
    }

   
    @Override
    public void onResponse(Object response) {
       handleSupportResponse((JSONObject)response);
    }

       public void handleSupportResponse(JSONObject response) {
           if ("0".equals(response.optString("status"))) {
               
               ToastUtil.getInstance().showShort("点赞成功");
               fragment.comment.setIs_support("1");
               // The count is stored as a string: "7" parses to 7 and is written back as "8". A
               // non-numeric count throws NumberFormatException.
               fragment.comment.setSupport_num("" + (Integer.parseInt(fragment.comment.getSupport_num()) + 1));
               fragment.supportNum.setText(""+fragment.comment.getSupport_num());
               fragment.supportImage.setImageResource(R.drawable.icon_lesson_zan1_nor);

               fragment.loadSupportAvatars();
               // Subscribers receive the same bean object that now carries the new like flag and
               // count.
               EventBus.getDefault().post(fragment.comment);
           } else {
               ToastUtil.getInstance().showShort(response.optString("value"));
           }
       }
}
