/*
 * Shows the friend notice with the same chat_row_notice layout as the group notice. The text
 * depends only on the message's direction.
 */
package com.hyphenate.chatui.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.widget.chatrow.EaseChatRow;
import com.welrolix.R;

/**
 * The notice that two users became friends (state "single_notice"), shown as a centred grey line.
 */
public class ChatRowSingleNotice extends EaseChatRow {
    private TextView noticeView;

    public ChatRowSingleNotice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.chat_row_notice, this);
        noticeView = (TextView) findViewById(R.id.tv_notice);
    }

    @Override
    protected void onSetUpView() {
        // SEND means this device's user sent it, so the text is fixed. A received notice is
        // formatted with the "username" attribute, or with "" when that is absent.
        if (message.direct() == EMMessage.Direct.SEND) {
            noticeView.setText(R.string.chat_friend_added);
        } else {
            noticeView.setText(context.getString(R.string.chat_friend_agreed, message.getStringAttribute("username", "")));
        }
    }
}
