/*
 * Shows a card message in the chat. onInflateView inflates chat_row_card and finds the title, icon
 * and subject views. onSetUpView then fills them from the message's string attributes, branching
 * on "state". onInflateView must run first, because onSetUpView uses the views it found. The
 * business-card branch uses a circle avatar; the other branch uses a rounded icon or a direct
 * Glide load.
 */
package com.hyphenate.chatui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.widget.chatrow.EaseChatRow;
import com.welrolix.R;
import com.welrolix.util.ImageLoader;

/**
 * A card message: a business card (state "card": card_head_image, card_username), a collection
 * or a link (states "collection" and "href": title, iconImg, subject). A tap opens it (the chat
 * screen's bubble click).
 */
public class ChatRowCard extends EaseChatRow {
    private TextView titleView;
    private ImageView iconView;
    private TextView subjectView;

    public ChatRowCard(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.chat_row_card, this);
        titleView = (TextView) findViewById(R.id.tv_card_title);
        iconView = (ImageView) findViewById(R.id.iv_card_icon);
        subjectView = (TextView) findViewById(R.id.tv_card_subject);
    }

    @Override
    protected void onSetUpView() {
        // Only "card" gets the fixed title and the circle avatar. Any other state, including a
        // missing one (the default ""), is shown as a collection or link.
        if ("card".equals(message.getStringAttribute("state", ""))) {
            titleView.setText(R.string.chat_card_title);
            subjectView.setText(message.getStringAttribute("card_username", ""));
            ImageLoader.loadPrefixedCircleImage(context, message.getStringAttribute("card_head_image", ""), iconView);
        } else {
            titleView.setText(message.getStringAttribute("title", ""));
            subjectView.setText(message.getStringAttribute("subject", ""));
            String icon = message.getStringAttribute("iconImg", "");
            if (TextUtils.isEmpty(icon) || !icon.startsWith("http")) {
                ImageLoader.loadRoundedImage(context, icon, iconView);
            } else {
                // A full URL is loaded without rounding, showing the placeholder while it loads.
                Glide.with(context).load(icon).placeholder(R.drawable.default_round_middle_pic).into(iconView);
            }
        }
    }
}
