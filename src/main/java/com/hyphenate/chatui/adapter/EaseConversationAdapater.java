/*
 * An ArrayAdapter over the IM SDK's conversations that builds each row in getView, reusing a
 * recycled view when one is given. Group rows take their name from the group manager and show a
 * fixed icon, while single rows ask EaseUserUtils for the nick and avatar. summary reduces the
 * last message to its text or a label for its kind, and the optional IsMute callback decides
 * whether the mute mark shows.
 */
package com.hyphenate.chatui.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chatui.utils.EaseUserUtils;
import com.welrolix.R;
import com.welrolix.util.ImageLoader;

import java.util.List;

/**
 * Rows of the conversation list: avatar (the group icon for groups), name, the last message and
 * its time, the unread count, and a mute mark for chats the IsMute owner reports muted.
 */
public class EaseConversationAdapater extends ArrayAdapter<EMConversation> {

    /** Tells whether a chat is muted. */
    public interface IsMute {
        /**
         * type tells a group from a single chat; userName is the conversation id, which is the
         * group id for groups.
         */
        boolean getIsMute(EMConversation.EMConversationType type, String userName);
    }

    private final IsMute isMute;

    /** isMute may be null (nothing shown as muted). */
    public EaseConversationAdapater(Context context, List<EMConversation> conversations, IsMute isMute) {
        super(context, 0, conversations);
        this.isMute = isMute;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated against the parent but not attached. A recycled row is reused, and every field
        // below is set again so no value from an earlier row stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
        }
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView message = (TextView) convertView.findViewById(R.id.message);
        TextView time = (TextView) convertView.findViewById(R.id.time);
        TextView unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
        View muted = convertView.findViewById(R.id.msg_state);

        EMConversation conversation = getItem(position);
        String id = conversation.getUserName();
        if (conversation.isGroup()) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
            // Falls back to the raw group id when the group is not known locally.
            name.setText(group != null ? group.getGroupName() : id);
            avatar.setImageResource(R.drawable.ease_groups_icon);
        } else {
            EaseUserUtils.setUserNick(id, name);
            ImageLoader.loadPrefixedCircleImage(getContext(), EaseUserUtils.getUserInfo(id).getAvatar(), avatar);
        }
        int unreadCount = conversation.getUnreadMsgCount();
        // The count is always written, but the badge is visible only above zero; INVISIBLE keeps
        // its space in the layout.
        unread.setText(String.valueOf(unreadCount));
        unread.setVisibility(unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
        EMMessage last = conversation.getLastMessage();
        message.setText(last == null ? "" : summary(last));
        // Relative to now, for example a message from five minutes ago reads as five minutes ago
        // in the device language.
        time.setText(last == null ? "" : DateUtils.getRelativeTimeSpanString(last.getMsgTime()));
        // Shown only when an IsMute was given and it reports the chat muted; GONE also frees the
        // mark's space.
        muted.setVisibility(isMute != null && isMute.getIsMute(conversation.getType(), id) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /** The text of a message, or the kind of its content. */
    private String summary(EMMessage message) {
        // Checked in order: text returns its content, while image, video and file bodies map to
        // string resources.
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        if (message.getBody() instanceof EMImageMessageBody) {
            return getContext().getString(R.string.picture);
        }
        if (message.getBody() instanceof EMVideoMessageBody) {
            return getContext().getString(R.string.video);
        }
        if (message.getBody() instanceof EMNormalFileMessageBody) {
            return getContext().getString(R.string.file);
        }
        // Any other body type gets an empty summary.
        return "";
    }
}
