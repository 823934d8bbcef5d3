/*
 * Response listener for cancelling a like on a comment. On status "0" it clears the liked flag,
 * lowers the count and rewrites the count text and icon in the holder's row view; any other status
 * shows the server's value message as a toast. Unlike the like path, success shows no toast.
 */
package com.welrolix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class SupportCancelCallback implements ResponseCallbacks.ResponseListener {

    final AnBoDetailFragment.CommentClickListener holder;

    SupportCancelCallback(AnBoDetailFragment.CommentClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Object response) {
        handleCancelSupport((JSONObject) response);
    }

    public void handleCancelSupport(JSONObject json) {
        if ("0".equals(json.optString("status"))) {
            holder.comment.setIs_support("0");
            // String count arithmetic: "8" becomes "7"; the count is parsed as an int, so it must
            // hold digits.
            holder.comment.setSupport_num(Integer.parseInt(holder.comment.getSupport_num()) - 1 + "");
            ((TextView) holder.holder.itemView.findViewById(R.id.support_num)).setText(holder.comment.getSupport_num());
            ((ImageView) holder.holder.itemView.findViewById(R.id.support_image)).setImageResource(R.drawable.icon_anbo_zan_nor);
        } else {
            ToastUtil.getInstance().showShort(json.optString("value"));
        }
    }

}
