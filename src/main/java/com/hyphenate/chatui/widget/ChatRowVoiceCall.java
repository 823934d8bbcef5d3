/*
 * Shows a call record with the plain text message layout. The text is the kind of call followed by
 * the message body.
 */
package com.hyphenate.chatui.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatui.widget.chatrow.EaseChatRow;
import com.welrolix.R;

/**
 * The record of a voice or video call (is_voice_call / is_video_call): its text under the kind of
 * call.
 */
public class ChatRowVoiceCall extends EaseChatRow {
    private TextView contentView;

    public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_message, this);
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        // Only is_video_call is read, so any message without it set to true, including those
        // marked is_voice_call, is shown as a voice call.
        int kind = message.getBooleanAttribute("is_video_call", false) ? R.string.chat_video_call : R.string.chat_voice_call;
        // The cast assumes a text body; any other body type throws ClassCastException. For
        // example, a video call with the body "10:05" shows the video label, a space, then
        // "10:05".
        contentView.setText(context.getString(kind) + " " + ((EMTextMessageBody) message.getBody()).getMessage());
    }
}
