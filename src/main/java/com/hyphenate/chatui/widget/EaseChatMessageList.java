/*
 * A ListView that, once init has run, reads the messages of one conversation from the chat client,
 * drops command messages and shows each message in a row chosen by view type. init stores the
 * partner and the conversation type, installs the adapter and loads the messages. refresh and
 * refreshSelectLast rebuild the whole list from the client each time. View types 0 and 1 are the
 * plain received and sent rows, and higher types map to the optional provider's custom types. Taps
 * inside rows reach the listener that is handed to each row whenever it is bound.
 */
package com.hyphenate.chatui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.widget.chatrow.EaseChatRow;
import com.hyphenate.chatui.widget.chatrow.EaseChatRowText;
import com.hyphenate.chatui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one conversation, oldest first, each in an EaseChatRow: the provider's row
 * where it gives one, else the plain row. Command messages are not shown.
 */
public class EaseChatMessageList extends ListView {
    /** Plain rows: received and sent. */
    private static final int PLAIN_ROW_TYPES = 2;

    /** Taps on a row's bubble and avatar. */
    public interface MessageListItemClickListener {
        void onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private final MessageAdapter adapter = new MessageAdapter();
    private String toChatUsername;
    private EMConversation.EMConversationType conversationType;
    private EaseCustomChatRowProvider provider;
    /**
     * Handed to each row in getView, so a listener set after rows are shown reaches those rows
     * only when they are bound again.
     */
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        super(context);
    }

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the conversation with toChatUsername (a user name, or the group id when chatType is
     * 2); provider (may be null) gives rows of its own.
     */
    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider provider) {
        this.toChatUsername = toChatUsername;
        // Any chatType other than 2 is treated as a one-to-one chat.
        this.conversationType = chatType == 2
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        this.provider = provider;
        setAdapter(adapter);
        refreshSelectLast();
    }

    public void setItemClickListener(MessageListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Reads the conversation's messages again. */
    public void refresh() {
        adapter.load();
        adapter.notifyDataSetChanged();
    }

    /** Reads the messages again and scrolls to the newest. */
    public void refreshSelectLast() {
        refresh();
        // Guards the empty conversation, where count - 1 would be -1.
        if (adapter.getCount() > 0) {
            setSelection(adapter.getCount() - 1);
        }
    }

    private final class MessageAdapter extends BaseAdapter {
        private final List<EMMessage> messages = new ArrayList<EMMessage>();

        void load() {
            // Rebuilds from scratch each time, so the shown order always follows getAllMessages
            // and messages gone from the conversation disappear.
            messages.clear();
            // Before init, toChatUsername is null and the list stays empty; a null from
            // getConversation also leaves it empty.
            EMConversation conversation = toChatUsername == null ? null
                    : EMClient.getInstance().chatManager().getConversation(toChatUsername, conversationType);
            if (conversation == null) {
                return;
            }
            for (EMMessage message : conversation.getAllMessages()) {
                if (message.getType() != EMMessage.Type.CMD) {
                    messages.add(message);
                }
            }
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover every value getItemViewType can return: with a provider count of 3, the
            // types run from 0 to 4.
            return PLAIN_ROW_TYPES + (provider == null ? 0 : provider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            int custom = provider == null ? 0 : provider.getCustomChatRowType(message);
            // Custom type n maps to view type n + 1, so provider type 1 becomes 2 and type 3
            // becomes 4; the provider's types must stay within its declared count to stay below
            // getViewTypeCount.
            if (custom > 0) {
                return PLAIN_ROW_TYPES + custom - 1;
            }
            // Without a custom type, received messages use view type 0 and sent ones use 1, so a
            // recycled plain row keeps the avatar side its constructor arranged.
            return message.direct() == EMMessage.Direct.SEND ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            // ListView only hands back a convertView of the same view type, so a recycled row
            // matches the message's direction or custom type.
            EaseChatRow row = (EaseChatRow) convertView;
            if (row == null) {
                // provider is non-null here, because without it no type reaches PLAIN_ROW_TYPES.
                if (getItemViewType(position) >= PLAIN_ROW_TYPES) {
                    row = provider.getCustomChatRow(message, position, this);
                }
                // A provider that returns null for its own type falls back to the plain row.
                if (row == null) {
                    row = new EaseChatRowText(getContext(), message, position, this);
                }
            }
            // Runs for new and recycled rows alike, binding the current message, position and
            // listener.
            row.setUpView(message, position, itemClickListener);
            return row;
        }
    }
}
