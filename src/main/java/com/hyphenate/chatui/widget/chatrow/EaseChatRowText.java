/*
 * Inflates one layout with a text view and an image view, and on each bind fills them according to
 * the type of the message body. A text body gives text, an image body a local picture, a video
 * body a local thumbnail plus a formatted length, and a file body a formatted name. Any other body
 * leaves both views empty and hidden.
 */
package com.hyphenate.chatui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.welrolix.R;

import java.io.File;

/**
 * The plain message row: the text, or the picture, or a video's thumbnail and length, or a file's
 * name.
 */
public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;
    private ImageView imageView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_message, this);
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        imageView = (ImageView) findViewById(R.id.iv_chatimage);
    }

    @Override
    protected void onSetUpView() {
        // Both start null so the checks below hide whichever view this body type leaves unused;
        // otherwise a recycled row would keep the previous message's content.
        String text = null;
        String picture = null;
        if (message.getBody() instanceof EMTextMessageBody) {
            text = ((EMTextMessageBody) message.getBody()).getMessage();
        } else if (message.getBody() instanceof EMImageMessageBody) {
            picture = ((EMImageMessageBody) message.getBody()).getLocalUrl();
        } else if (message.getBody() instanceof EMVideoMessageBody) {
            EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
            picture = body.getLocalThumb();
            // The duration goes into the format string as the video body reports it.
            text = context.getString(R.string.chat_video_length, body.getDuration());
        } else if (message.getBody() instanceof EMNormalFileMessageBody) {
            text = context.getString(R.string.chat_file_name, ((EMNormalFileMessageBody) message.getBody()).getFileName());
        }
        contentView.setText(text);
        contentView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        if (picture == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Glide loads the local file asynchronously and shows the placeholder until the
            // picture is decoded.
            Glide.with(context).load(new File(picture)).placeholder(R.drawable.default_big_pic).into(imageView);
        }
    }
}
