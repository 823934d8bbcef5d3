/*
 * Shows a group notice as a single line of text. The row inflates chat_row_notice and shows the
 * message's "info" text. When "info" is empty, it shows a joined-group line built from the
 * "username" attribute.
 */
package com.hyphenate.chatui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.widget.chatrow.EaseChatRow;
import com.welrolix.R;

/**
 * A group notice (state "group_notice") shown as a centred grey line: its "info" text, or that
 * the sender joined the group.
 */
public class ChatRowGroupNotice extends EaseChatRow {
    private TextView noticeView;

    public ChatRowGroupNotice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.chat_row_notice, this);
        noticeView = (TextView) findViewById(R.id.tv_notice);
    }

    @Override
    protected void onSetUpView() {
        // The "" default makes a missing attribute behave like an empty one.
        String info = message.getStringAttribute("info", "");
        if (TextUtils.isEmpty(info)) {
            // For example, with no "info" and a username of "u1", the chat_joined_group string is
            // formatted with "u1". When username is missing too, it is formatted with "".
            info = context.getString(R.string.chat_joined_group, message.getStringAttribute("username", ""));
        }
        noticeView.setText(info);
    }
}
