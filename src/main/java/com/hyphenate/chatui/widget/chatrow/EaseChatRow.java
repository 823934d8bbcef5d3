/*
 * Ties a message to a row view in two phases. The constructor lets the subclass inflate, finds the
 * optional avatar, name and bubble views, rearranges sent rows and attaches the click handlers
 * once. setUpView runs on every bind: it swaps in the current message and listener before the
 * subclass fills its own views. The handlers read those fields at tap time, so a recycled row
 * always reports the message it was last bound to.
 */
package com.hyphenate.chatui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.utils.EaseUserUtils;
import com.hyphenate.chatui.widget.EaseChatMessageList;
import com.welrolix.R;
import com.welrolix.util.ImageLoader;

/**
 * One message row of a chat. A subclass inflates its layout into the row and fills it from the
 * message. When the layout holds the views R.id.iv_userhead (avatar), R.id.tv_userid (sender
 * name) and R.id.bubble (the message), the row shows the sender there, puts the avatar on the right
 * for messages the user sent, and reports clicks on avatar and bubble to the list's listener.
 */
public abstract class EaseChatRow extends LinearLayout {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected final BaseAdapter adapter;
    /**
     * Replaced on each setUpView; the constructor's message only decides the row's side and is
     * what the subclass sees in onInflateView.
     */
    protected EMMessage message;
    protected int position;
    protected ImageView userAvatarView;
    protected TextView usernickView;
    protected View bubbleLayout;
    /**
     * Null until the first setUpView, so taps before then are ignored.
     */
    private EaseChatMessageList.MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        setOrientation(VERTICAL);
        // Runs inside this constructor, before the subclass's field initializers and constructor
        // body; subclass fields assigned in onInflateView must have no initializers, which would
        // run afterwards and overwrite them.
        onInflateView();
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        usernickView = (TextView) findViewById(R.id.tv_userid);
        bubbleLayout = findViewById(R.id.bubble);
        // Done once per row; sent and received messages get different view types in the list, so a
        // recycled row never has to switch sides.
        if (userAvatarView != null && message.direct() == EMMessage.Direct.SEND) {
            ViewGroup parent = (ViewGroup) userAvatarView.getParent();
            // Removing and re-adding the avatar makes it the last child of its parent, after the
            // bubble.
            parent.removeView(userAvatarView);
            parent.addView(userAvatarView);
            if (parent instanceof LinearLayout) {
                ((LinearLayout) parent).setGravity(Gravity.END);
            }
            if (bubbleLayout != null && bubbleLayout.getParent() instanceof LinearLayout) {
                ((LinearLayout) bubbleLayout.getParent()).setGravity(Gravity.END);
            }
        }
        // Without a bubble view, the whole row takes the bubble taps.
        View clickable = bubbleLayout != null ? bubbleLayout : this;
        clickable.setOnClickListener(new BubbleClickListener());
        clickable.setOnLongClickListener(new BubbleLongClickListener());
        if (userAvatarView != null) {
            userAvatarView.setOnClickListener(new AvatarClickListener());
            userAvatarView.setOnLongClickListener(new AvatarLongClickListener());
        }
    }

    /**
     * Shows message (a row is reused for other messages of the same type).
     */
    public void setUpView(EMMessage message, int position,
                          EaseChatMessageList.MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        if (userAvatarView != null) {
            // Only received messages use the avatar in the message's head_image attribute; sent
            // messages, and received ones without it, fall back to looking up the sender.
            String avatar = message.direct() == EMMessage.Direct.RECEIVE
                    ? message.getStringAttribute("head_image", null) : null;
            if (TextUtils.isEmpty(avatar)) {
                avatar = EaseUserUtils.getUserInfo(message.getFrom()).getAvatar();
            }
            ImageLoader.loadPrefixedCircleImage(context, avatar, userAvatarView);
        }
        if (usernickView != null) {
            // Names are shown over messages received in a group chat.
            if (message.direct() == EMMessage.Direct.RECEIVE && message.getChatType() == EMMessage.ChatType.GroupChat) {
                // A missing or empty username attribute falls back to the looked-up show name.
                String nick = message.getStringAttribute("username", null);
                usernickView.setText(TextUtils.isEmpty(nick)
                        ? EaseUserUtils.getUserInfo(message.getFrom()).getShow_name() : nick);
                usernickView.setVisibility(VISIBLE);
            } else {
                usernickView.setVisibility(GONE);
            }
        }
        // The subclass fills its views last, so it sees the updated message and position.
        onSetUpView();
    }

    /** Inflates the row's layout into this row. */
    protected abstract void onInflateView();

    /** Fills the row's views from message. */
    protected abstract void onSetUpView();

    private final class BubbleClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onBubbleClick(message);
            }
        }
    }

    private final class BubbleLongClickListener implements OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onBubbleLongClick(message);
            }
            // Returning true consumes the long press, so no plain click follows it.
            return true;
        }
    }

    private final class AvatarClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onUserAvatarClick(message.getFrom());
            }
        }
    }

    private final class AvatarLongClickListener implements OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onUserAvatarLongClick(message.getFrom());
            }
            return true;
        }
    }
}
