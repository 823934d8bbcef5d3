package com.hyphenate.chatui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Rows of its own for some messages of a chat (cards, notices, calls): the chat screen asks it
 * first and shows the plain row where it gives none.
 */
public interface EaseCustomChatRowProvider {

    /** How many row types getCustomChatRowType may give (types run from 1 to this count). */
    int getCustomChatRowTypeCount();

    /** The row type of message, from 1 up; 0 for a plain row. */
    int getCustomChatRowType(EMMessage message);

    /** A new row for message, or null for a plain row. */
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
