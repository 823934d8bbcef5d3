/*
 * Builds and fills one row of the notice list and sends mark-read requests for it. The constructor
 * inflates the layout and caches its child views; bind copies a NoticeBean into them, picks
 * background and unread dot from the read flag, and attaches a new NoticeClickListener. That
 * listener calls requestMarkRead, and this object takes the HTTP reply as both response and error
 * listener, with updateReadState setting the row's look from the reply status. containerView and
 * unreadMsgView are package-visible so the listener can change them.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.bean.NoticeBean;
import com.hyphenate.chatui.utils.EaseUserUtils;

import org.json.JSONObject;

public class NoticeItemView implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {

    private final ImageView iconView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView dateView;
    /**
     * Replaced on each bind.
     */
    private NoticeBean notice;
    private View itemView;

    View containerView;
    final View unreadMsgView;

    Context context;
    public NoticeItemView(Context context){
        this.context = context;
        // Inflated with no parent, so the row's root layout attributes are not applied here.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_notice_list, null);
        this.iconView = (ImageView) itemView.findViewById(R.id.icon);
        this.titleView = (TextView) itemView.findViewById(R.id.notice_title);
        this.contentView = (TextView) itemView.findViewById(R.id.content);
        this.dateView = (TextView) itemView.findViewById(R.id.date);
        this.containerView = itemView.findViewById(R.id.container);
        this.unreadMsgView = itemView.findViewById(R.id.unread_msg);
    }

    public void bind(NoticeBean notice){
        this.notice = notice;
        titleView.setText(notice.getTitle());
        contentView.setText(notice.getContent());
        dateView.setText(notice.getDate());
        if (notice.isReaded()){
            containerView.setBackgroundResource(R.drawable.list_item_bg);
            unreadMsgView.setVisibility(View.GONE);
        }else {
            containerView.setBackgroundResource(R.drawable.list_item_shaibei_bg);
            unreadMsgView.setVisibility(View.VISIBLE);
        }

        EaseUserUtils.setUserAvatarByUrl(context,notice.getImage(),iconView);
        // A new listener per bind ties the click to the notice just bound, even when this row is
        // reused.
        containerView.setOnClickListener(new NoticeClickListener(this, notice));
    }

    public View getView(){
        return itemView;
    }


    public void requestMarkRead(String messageId){
        // This object is passed as both success and error listener, so replies come back to
        // onResponse or onErrorResponse.
        HttpHelper.getInstance().readNotice(messageId,this,this);
    }

    @Override
    public void onResponse(Object response) {
        // The reply is assumed to be a JSONObject; any other type throws here.
        JSONObject object = (JSONObject) response;
        updateReadState(object);
    }

    @Override
    public void onErrorResponse(NetworkError error) {

    }

    public void updateReadState(JSONObject object){
        // Status "0" gives the read look; any other value, including a missing status (optString
        // gives ""), puts back the unread background and dot.
        if ("0".equals(object.optString("status"))){
            containerView.setBackgroundResource(R.drawable.list_item_bg);
            unreadMsgView.setVisibility(View.GONE);
        }else {
            containerView.setBackgroundResource(R.drawable.list_item_shaibei_bg);
            unreadMsgView.setVisibility(View.VISIBLE);
        }
    }
}
