/*
 * Response listener for a like request on a comment, bound to AnBoDetailFragment's
 * CommentClickListener. On status "0" it toasts success, marks the comment liked, raises its count
 * and rewrites the count text and icon in the holder's row view; any other status shows the
 * server's value message as a toast.
 */
package com.welrolix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

/**
 * The row view is updated directly, without going through an adapter.
 */
class SupportAddCallback implements ResponseCallbacks.ResponseListener {

    final AnBoDetailFragment.CommentClickListener holder;

    SupportAddCallback(AnBoDetailFragment.CommentClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Object response) {
        handleAddSupport((JSONObject) response);
    }

    public void handleAddSupport(JSONObject json) {
        if ("0".equals(json.optString("status"))) {
            ToastUtil.getInstance().showShort("点赞成功");
            holder.comment.setIs_support("1");
            // The count is kept as a string, so it is parsed, incremented and turned back into
            // text: "7" becomes "8"; it must hold digits or parseInt throws.
            holder.comment.setSupport_num(Integer.parseInt(holder.comment.getSupport_num()) + 1 + "");
            ((TextView) holder.holder.itemView.findViewById(R.id.support_num)).setText(holder.comment.getSupport_num());
            ((ImageView) holder.holder.itemView.findViewById(R.id.support_image)).setImageResource(R.drawable.icon_lesson_zan1_nor);
        } else {
            ToastUtil.getInstance().showShort(json.optString("value"));
        }
    }

}
