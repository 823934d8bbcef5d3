/*
 * Handles a tap on a notice row: an unread notice is marked read on the server, shown as read,
 * flagged read and taken off the app-wide unread count. Then, if its URL has the "anfoukeji"
 * scheme, the URL is opened through an ACTION_VIEW intent from the owner's context.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.welrolix.WelroLixApplication;
import com.welrolix.R;
import com.welrolix.ui.bean.NoticeBean;

class NoticeClickListener implements View.OnClickListener{

    final NoticeItemView owner;
    final NoticeBean notice;
    NoticeClickListener(NoticeItemView owner,NoticeBean notice){
        this.owner = owner;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        if (!notice.isReaded()){
            owner.requestMarkRead(notice.getId());
            owner.containerView.setBackgroundResource(R.drawable.list_item_bg);
            // The flag is set locally before any server reply, so a second tap skips this block
            // and does not decrement the count twice.
            notice.setReaded(true);
            WelroLixApplication.setUnreadNoticeCount(WelroLixApplication.getUnreadNoticeCount()-1);
            owner.unreadMsgView.setVisibility(View.GONE);
        }
        String url = notice.getUrl();
        if (!TextUtils.isEmpty(url)){
            Uri uri = Uri.parse(url);
            // URLs with any other scheme, or none, are ignored.
            if ("anfoukeji".equals(uri.getScheme())){
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                owner.context.startActivity(intent);
            }
        }
    }
}
