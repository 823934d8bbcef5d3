/*
 * Runs one chat screen. onActivityCreated reads the arguments, initView finds the views and wires
 * the input bar, and setUpView sets the title, opens or creates the conversation and starts the
 * message list. While resumed, the fragment is the chat client's message listener, and its
 * callbacks post a refresh that marks everything read and scrolls to the newest message. Every
 * outgoing message goes through sendMessage, which applies the helper's attributes and the chat
 * type before the client sends it. The helper must be set before onActivityCreated for its row
 * provider to be used.
 */
package com.hyphenate.chatui.ui;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.utils.EaseUserUtils;
import com.hyphenate.chatui.widget.EaseChatInputMenu;
import com.hyphenate.chatui.widget.EaseChatMessageList;
import com.hyphenate.chatui.widget.chatrow.EaseCustomChatRowProvider;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.activity.PhotoResultListener;
import com.welrolix.R;
import com.welrolix.util.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * A chat with one user or in one group: the title bar, the conversation's messages and the input
 * bar. Arguments: "userId" (the user name, or the group id) and "chatType" (1 single, 2 group).
 * Text is sent from the input bar, pictures from the camera or the album; the conversation is
 * marked read when shown and whenever a message arrives. An EaseChatFragmentHelper set by the
 * subclass adds message attributes, rows of its own and the taps' actions.
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {
    /** The long-press menu's choice arrives in onActivityResult under this request code. */
    protected static final int REQUEST_CODE_CONTEXT_MENU = 14;
    /** Result codes of the long-press menu: copy the text, delete the message. */
    protected static final int RESULT_CODE_COPY = 1;
    /**
     * RESULT_CODE_DELETE shares the value 2 with REQUEST_CODE_CAMERA and ITEM_PICTURE. They belong
     * to different spaces: a result code, a request code and a menu item id.
     */
    protected static final int RESULT_CODE_DELETE = 2;
    /**
     * Request codes passed to ActivityLauncher. PictureResultListener gets them back but sends the
     * picture whatever the code is.
     */
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    /**
     * The id of the album action in the input bar. ExtendMenuClickListener checks it only after
     * the helper has declined the tap.
     */
    protected static final int ITEM_PICTURE = 2;

    /** What a chat screen adds to the plain chat. */
    public interface EaseChatFragmentHelper {
        /** Sets the extra attributes of a message about to be sent. */
        void onSetMessageAttributes(EMMessage message);

        /** Rows of its own for some messages, or null. */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        /** The title bar's right button in a group chat. */
        void onEnterToChatDetails();

        /** The title bar's right button in a single chat. */
        void onEnterToSingleDetail();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** A tap on a message; true when it was dealt with. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** A tap on an extra action of the input bar; true when it was dealt with. */
        boolean onExtendMenuItemClick(int itemId, View view);
    }

    /** 1 single chat, 2 group chat. */
    protected int chatType;
    /** The user name of the other user, or the group id. */
    protected String toChatUsername;
    /**
     * Null until setUpView, so the methods that mark it read check for null first.
     */
    protected EMConversation conversation;
    /** The message the long-press menu is for. */
    protected EMMessage contextMenuMessage;
    protected ClipboardManager clipboard;
    protected TextView mTitle;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    /**
     * Kept as a field so that a subclass overriding registerExtendMenuItem can register further
     * actions with the same listener.
     */
    protected EaseChatInputMenu.ExtendMenuItemClickListener extendMenuItemClickListener;
    /**
     * Optional, and null-checked at every use. Without it, the chat still sends text and album
     * pictures and still shows the long-press menu, but the title button and the other taps do
     * nothing.
     */
    private EaseChatFragmentHelper chatFragmentHelper;
    /**
     * Set in initView, so setLeftLayoutClickListener has to be called after onActivityCreated.
     */
    private View leftLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing arguments fall back to an empty bundle, which means a single chat with a null
        // userId.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        chatType = args.getInt("chatType", 1);
        toChatUsername = args.getString("userId");
        // initView must run first, because setUpView uses mTitle and messageList, which initView
        // looks up.
        initView();
        setUpView();
    }

    protected void initView() {
        View view = getView();
        mTitle = (TextView) view.findViewById(R.id.title);
        leftLayout = view.findViewById(R.id.left_layout);
        view.findViewById(R.id.right_layout).setOnClickListener(new DetailsClickListener());
        messageList = (EaseChatMessageList) view.findViewById(R.id.message_list);
        inputMenu = (EaseChatInputMenu) view.findViewById(R.id.input_menu);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Created before registerExtendMenuItem, which hands it to the input bar.
        extendMenuItemClickListener = new ExtendMenuClickListener();
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(new SendTextListener());
    }

    /** Fills the screen for the chat: title, messages (marked read) and the taps. */
    protected void setUpView() {
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            // Falls back to the id when the client has no local copy of the group.
            mTitle.setText(group != null ? group.getGroupName() : toChatUsername);
        } else {
            mTitle.setText(HuanXinHelper.getInstance().getContactRemark(toChatUsername));
        }
        // The last argument asks the client to create the conversation when none exists yet, so a
        // first chat still gets one.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat,
                true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        // The helper's row provider is read once here, so setting the helper later does not change
        // the rows.
        messageList.init(toChatUsername, chatType,
                chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        messageList.setItemClickListener(new MessageItemClickListener());
    }

    /** Adds the extra actions of the input bar; here: pictures from the album. */
    protected void registerExtendMenuItem() {
        inputMenu.registerExtendMenuItem(R.string.attach_picture, R.drawable.ease_chat_image, ITEM_PICTURE,
                extendMenuItemClickListener);
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /** What the title bar's back button does. */
    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // HuanXinHelper is told of this activity while the chat is visible and told again in
        // onPause, mirroring the listener's add and remove.
        HuanXinHelper.getInstance().pushActivity(getActivity());
        EMClient.getInstance().chatManager().addMessageListener(this);
        // Catches up on messages that came in while the chat was paused and no listener was
        // registered.
        markReadAndRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        HuanXinHelper.getInstance().popActivity(getActivity());
    }

    private void markReadAndRefresh() {
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        if (messageList != null) {
            messageList.refreshSelectLast();
        }
    }

    /**
     * Sends message to this chat (as a group message in a group chat), with the helper's
     * attributes, and shows it.
     */
    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        // Attributes are set before sending so that they travel with the message.
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        // The create calls make single-chat messages, so a group chat must switch the type before
        // sending, or the group id would be addressed as a user.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // Only failures are reported, as one toast on the UI thread; success and progress are
        // ignored.
        message.setMessageStatusCallback(new SendCallback());
        EMClient.getInstance().chatManager().sendMessage(message);
        // The list is refreshed at once, so the message appears before the send finishes.
        messageList.refreshSelectLast();
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendImageMessage(String imagePath) {
        // false means the picture is not sent as the original file.
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    /** Sends a video; videoLength in milliseconds (as the media store gives it). */
    protected void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        // Example: 12500 ms becomes 12 seconds, because integer division drops the remainder.
        sendMessage(EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength / 1000, toChatUsername));
    }

    protected void sendFileMessage(String filePath) {
        sendMessage(EMMessage.createFileSendMessage(filePath, toChatUsername));
    }

    /** Sends the file a picker returned (a content or file uri). */
    protected void sendFileByUri(Uri uri) {
        String filePath = null;
        // A content uri is resolved to a file path through the _data column. A provider without
        // that column makes getColumnIndexOrThrow throw.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        // A null path (an empty cursor or another scheme) or a missing file only shows a toast,
        // and nothing is sent.
        if (filePath == null || !new File(filePath).exists()) {
            ToastUtil.getInstance().showShort(R.string.File_does_not_exist);
            return;
        }
        sendFileMessage(filePath);
    }

    /** Takes a photo and sends it. */
    protected void selectPicFromCamera() {
        // Once the launcher returns a file, PictureResultListener sends it as a picture.
        ActivityLauncher.takePhoto(REQUEST_CODE_CAMERA, new PictureResultListener());
    }

    /** Picks a picture from the album and sends it. */
    protected void selectPicFromLocal() {
        ActivityLauncher.pickPicture(REQUEST_CODE_LOCAL, new PictureResultListener());
    }

    /** Puts "@name " (the user's shown name) into the input field of a group chat. */
    protected void inputAtUsername(String username) {
        inputAtUsername(username, true);
    }

    /** Puts the user's shown name and a space into the input field, after "@" when autoAddAtSymbol. */
    protected void inputAtUsername(String username, boolean autoAddAtSymbol) {
        // Only group chats get mentions, and never of a null user or of the logged-in user.
        if (chatType != 2 || username == null
                || username.equals(HuanXinHelper.getInstance().getCurrentUsernName())) {
            return;
        }
        String name = EaseUserUtils.getUserInfo(username).getShow_name();
        EditText editText = inputMenu.getPrimaryMenu().getEditText();
        // getSelectionStart gives -1 when there is no cursor, and clamping puts the text at the
        // start instead. Example: with the cursor at 5 in "hello" and the name Ann, the field
        // becomes "hello@Ann ".
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, (autoAddAtSymbol ? "@" : "") + name + " ");
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // A group message belongs to the chat named by its target, a single message to its
            // sender. Example: a message from bob to group g1 refreshes only the g1 chat.
            String chatId = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
            if (chatId != null && chatId.equals(toChatUsername)) {
                refreshOnUiThread();
                // One refresh covers the whole batch, so the loop stops at the first match.
                return;
            }
        }
    }

    /** Command messages are not shown in the chat. */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        // Read receipts, deliveries and changes refresh the list without checking which chat they
        // concern.
        refreshOnUiThread();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        refreshOnUiThread();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        refreshOnUiThread();
    }

    private void refreshOnUiThread() {
        // Callbacks may come from the client's thread. When the fragment is detached there is no
        // activity, and the refresh is dropped.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new RefreshRunnable());
        }
    }

    private final class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            // The fragment may have been removed between posting and running.
            if (isAdded()) {
                markReadAndRefresh();
            }
        }
    }

    private final class SendTextListener implements EaseChatInputMenu.ChatInputMenuListener {
        @Override
        public void onSendMessage(String content) {
            sendTextMessage(content);
        }
    }

    private final class SendCallback implements EMCallBack {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
            // The error code and text are not shown; the user sees one generic toast.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new SendFailedRunnable());
            }
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    }

    /**
     * Static because it needs nothing from the fragment, so it keeps no reference to it.
     */
    private static final class SendFailedRunnable implements Runnable {
        @Override
        public void run() {
            ToastUtil.getInstance().showShort(R.string.send_fail);
        }
    }

    private final class PictureResultListener implements PhotoResultListener {
        @Override
        public void onPhotoResult(int requestCode, File file) {
            // A cancelled or failed capture leaves no usable file, and nothing is sent.
            if (file != null && file.exists()) {
                sendImageMessage(file.getAbsolutePath());
            }
        }
    }

    private final class DetailsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Without a helper, the title's right button does nothing.
            if (chatFragmentHelper == null) {
                return;
            }
            if (chatType == 2) {
                chatFragmentHelper.onEnterToChatDetails();
            } else {
                chatFragmentHelper.onEnterToSingleDetail();
            }
        }
    }

    private final class ExtendMenuClickListener implements EaseChatInputMenu.ExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            // The helper goes first, and returning true stops the default handling. Example: a
            // helper that handles ITEM_PICTURE's id itself replaces the album picker.
            if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                return;
            }
            if (itemId == ITEM_PICTURE) {
                selectPicFromLocal();
            }
        }
    }

    private final class MessageItemClickListener implements EaseChatMessageList.MessageListItemClickListener {
        @Override
        public void onBubbleClick(EMMessage message) {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onMessageBubbleClick(message);
            }
        }

        @Override
        public void onBubbleLongClick(EMMessage message) {
            // Stored before the menu opens, so the later copy or delete choice can find the
            // message.
            contextMenuMessage = message;
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onMessageBubbleLongClick(message);
            }
            // The menu shows even when the helper has handled the long-press.
            showContextMenu(message);
        }

        @Override
        public void onUserAvatarClick(String username) {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onAvatarClick(username);
            }
        }

        @Override
        public void onUserAvatarLongClick(String username) {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onAvatarLongClick(username);
            }
        }
    }

    /**
     * The long-press menu: copy (text only) and delete. The choice is handed to onActivityResult
     * under REQUEST_CODE_CONTEXT_MENU as the result code.
     */
    private void showContextMenu(EMMessage message) {
        // Copy applies only to text, so other types get delete alone. The result codes are kept in
        // a parallel array that matches the items index by index.
        boolean text = message.getType() == EMMessage.Type.TXT;
        String[] items = text
                ? new String[]{getString(R.string.copy_message), getString(R.string.delete_message)}
                : new String[]{getString(R.string.delete_message)};
        // Example: for a picture, item 0 maps to RESULT_CODE_DELETE; for text, item 0 is copy (1)
        // and item 1 is delete (2).
        int[] resultCodes = text ? new int[]{RESULT_CODE_COPY, RESULT_CODE_DELETE} : new int[]{RESULT_CODE_DELETE};
        new AlertDialog.Builder(getActivity())
                .setItems(items, new ContextMenuChoiceListener(resultCodes))
                .show();
    }

    private final class ContextMenuChoiceListener implements DialogInterface.OnClickListener {
        private final int[] resultCodes;

        ContextMenuChoiceListener(int[] resultCodes) {
            this.resultCodes = resultCodes;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The choice is routed through onActivityResult with null data, so whoever overrides
            // onActivityResult handles copy and delete along with the other results.
            onActivityResult(REQUEST_CODE_CONTEXT_MENU, resultCodes[which], null);
        }
    }
}
