/*
 * Applies a successful unlike to the shown comment. It clears the like flag, lowers the count by
 * one, refreshes the count and icon, reloads the likers' avatars and posts the bean on the
 * EventBus. A status other than "0" shows the response's value text as a toast.
 */
package com.welrolix.ui.fragment;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class UnsupportResponseListener implements ResponseCallbacks.ResponseListener
{
    final CommentReplyListFragment fragment;
    UnsupportResponseListener(CommentReplyListFragment fragment) {
        this.fragment = fragment;
    }
   
    @Override
    public void onResponse(Object response) {
       handleUnsupportResponse((JSONObject)response);
    }

       public void handleUnsupportResponse(JSONObject response) {
           if ("0".equals(response.optString("status"))) {
               fragment.comment.setIs_support("0");
               // The string count is parsed and decremented, so "7" becomes "6". A non-numeric
               // count throws NumberFormatException.
               fragment.comment.setSupport_num(""+ (Integer.parseInt(fragment.comment.getSupport_num()) - 1));
               fragment.supportNum.setText(""+fragment.comment.getSupport_num());
               fragment.supportImage.setImageResource(R.drawable.icon_anbo_zan_nor);

               fragment.loadSupportAvatars();
               EventBus.getDefault().post(fragment.comment);
               
           } else {
               ToastUtil.getInstance().showShort(response.optString("value"));
           }
       }
}
