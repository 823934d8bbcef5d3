/*
 * Runs the chat screen on top of EaseChatFragment and also serves as its own helper, which it
 * registers in setUpView. In group chats (chatType 2) it downloads the member list and stores
 * non-contacts as robot users. It then adds extra input-menu items for camera, video, favorites
 * and contact cards. Picker screens are opened with request codes, and onActivityResult turns what
 * they return into text messages whose "state" and "collectionType" attributes tag them. The same
 * attributes are read back in two places: CustomChatRowProvider uses them to pick a row view, and
 * onMessageBubbleClick uses them to open the matching detail screen.
 */
package com.hyphenate.chatui.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.AnBoDetailActivity;
import com.welrolix.ui.activity.LessonDetailsActivity;
import com.welrolix.ui.activity.MyCollectActivity;
import com.welrolix.ui.activity.PgsProcessDetailActivity;
import com.welrolix.ui.activity.UserNotesActivity;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.ui.bean.MyCollectBean;
import com.welrolix.util.ServerUrls;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.domain.RobotUser;
import com.hyphenate.chatui.widget.ChatRowCard;
import com.hyphenate.chatui.widget.ChatRowGroupNotice;
import com.hyphenate.chatui.widget.ChatRowSingleNotice;
import com.hyphenate.chatui.widget.ChatRowVoiceCall;
import com.hyphenate.chatui.widget.chatrow.EaseChatRow;
import com.hyphenate.chatui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/**
 * 聊天
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {
    // 消息长按菜单
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    // 群聊设置
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;
    // 选择视频文件
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    // 选择本地文件
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    // 视频通话
    private static final int ITEM_VIDEO_CALL = 14;
    // 语音通话
    private static final int ITEM_VOICE_CALL = 13;
    // 本地视频
    private static final int ITEM_VIDEO = 11;
    // 选择文件
    private static final int ITEM_FILE = 12;
    // 我的收藏
    private static final int ITEM_COLLECT = 15;
    // 名片
    private static final int ITEM_CARD = 16;
    // 红包
    private static final int ITEM_RED_PACKET = 16;

    private static final int ITEM_CLASSROOM = 17;


    /**
     * Handled in onActivityResult: the returned "username" extra is inserted into the input box as
     * an @ mention.
     */
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;

    private static final int REQUEST_CODE_SELECT_CLASSROOM = 17;

    /**
     * Registered before the base menu items; tapping it opens the camera through
     * selectPicFromCamera.
     */
    private static final int ITEM_TACKPIC = 18;

    /**
     * The picker returns a serialized MyCollectBean under the "my_collect" extra, which
     * onActivityResult turns into one of four collection messages.
     */
    private static final int REQUEST_CODE_SELETE_COLLECT = 18;
    // 选择名片
    private static final int REQUEST_CODE_SELECT_CARD = 16;
    // 发送红包
    private static final int REQUEST_CODE_SEND_RED_PACKET = 16;

    // 消息类型：发送名片
    private static final int MESSAGE_TYPE_SEND_CRAD = 6;
    // 消息类型：接收名片
    private static final int MESSAGE_TYPE_RECV_CARD = 5;
    // 消息类型：小助手群组通知
    private static final int MESSAGE_TYPE_GROUP_ADD_NOTICE = 7;
    // 消息类型：小助手单通知
    private static final int MESSAGE_TYPE_FRIEND_ADD_NOTICE = 8;

    // 消息类型：通话类型
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
    /**
     * The call types 1–4 and the card and notice types 5–8 share one numbering with 0, which
     * getCustomChatRowType returns for every other message. The highest value used, 8, stays below
     * the count of 10 reported by getCustomChatRowTypeCount.
     */
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 2;
    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 4;

    // 发送红包类型
    private static final int MESSAGE_TYPE_SEND_RED_PACKET = 6;
    // 接受红包类型
    private static final int MESSAGE_TYPE_RECV_RED_PACKET = 5;
    // 发送红包确认消息类型
    private static final int MESSAGE_TYPE_SEND_RED_PACKET_ACK = 7;
    // 接受红包确认消息类型
    private static final int MESSAGE_TYPE_RECV_RED_PACKET_ACK = 8;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment builds the whole layout, and the view is returned unchanged.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    protected void setUpView() {
        // Set before super.setUpView() so the helper callbacks are in place while the base setup
        // runs; it is set once more at the end of this method.
        setChatFragmentListener(this);
        if (chatType == 2) {
            // The contact map is read once, before the request is sent, and checked later inside
            // the callback. Contacts added between the two moments are not seen.
            final Map<String, EaseUser> contactList = HuanXinHelper.getInstance().getContactList();
            // 聊天为群聊时
            String groupId = getArguments().getString("userId");
            // The call is asynchronous, so the response usually arrives after super.setUpView()
            // below has already finished.
            HttpHelper.getInstance().getGroupUser(groupId, new ResponseCallbacks.ResponseListener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // 请求成功
                    if ("0".equals(response.optString("status"))) {
                        // Only status "0" counts as success. Any other status is dropped without a
                        // toast.
                        JSONArray users = response.optJSONArray("value");
                        for (int i = 0; i < users.length(); i++) {
                            JSONObject gju = users.optJSONObject(i);
                            // Each member becomes a RobotUser keyed by "user_id". optString yields
                            // "" for missing fields, so a member without a remark gets an empty
                            // nick.
                            RobotUser user = new RobotUser(gju.optString("user_id"));
                            user.setAvatar(gju.optString("head_image"));
                            user.setName(gju.optString("username"));
                            user.setShow_name(gju.optString("show_name"));
                            user.setNick(gju.optString("remark"));
                            // Existing contacts and the logged-in user are skipped, so only
                            // members who are not yet contacts are saved for name and avatar
                            // lookup.
                            if (!contactList.containsKey(user.getUsername())
                                    && !user.getUsername().equals(HuanXinHelper.getInstance().getCurrentUsernName())) {
                                HuanXinHelper.getInstance().saveRobot(user);
                            }
                        }
                    }
                }
            }, new ResponseCallbacks.ErrorListener() {
                @Override
                public void onErrorResponse(NetworkError error) {
                    // Only a transport error shows this toast, and the request is not retried.
                    ToastUtil.getInstance().showShort("网络加载失败");
                }
            });
        }

        // The base setup runs after the member request has started, not after it has finished.
        super.setUpView();
        // 返回
        setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // 设置@监听
        if (chatType == 2) {
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void afterTextChanged(Editable arg0) {
                }
            });
        }

        setChatFragmentListener(this);
    }

    @Override
    protected void registerExtendMenuItem() {
        // Registration order puts the camera entry ahead of the base items; video, favorites and
        // card follow after them.
        inputMenu.registerExtendMenuItem(R.string.attach_take_pic, R.drawable.icon_photo_nor, ITEM_TACKPIC, extendMenuItemClickListener);

        super.registerExtendMenuItem();
        inputMenu.registerExtendMenuItem(R.string.attach_video, R.drawable.welrolix_icon_video_nor, ITEM_VIDEO, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.attach_collect, R.drawable.welrolix_icon_collection_nor, ITEM_COLLECT, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem(R.string.attach_card, R.drawable.welrolix_icon_card_nor, ITEM_CARD, extendMenuItemClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base fragment handles its own request codes first; this method then adds the ones
        // defined here.
        super.onActivityResult(requestCode, resultCode, data);
        // This branch runs whatever the result code is. The context-menu screen returns 1 to copy
        // and 2 to delete. Neither equals RESULT_OK (-1), so the switch further down is skipped
        // for them.
        if (requestCode == REQUEST_CODE_CONTEXT_MENU) {
            switch (resultCode) {
                case 1: //复制消息
                    // 处理返回信息
                    ClipData clip = ClipData.newPlainText(null, ((EMTextMessageBody)contextMenuMessage.getBody()).getMessage());
                    clipboard.setPrimaryClip(clip);
                    break;
                case 2: //删除消息
                    // The message is removed from the stored conversation first, and the refresh
                    // then redraws the list without it.
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    break;
                default:
                    break;
            }
        }
        // Every other request here is acted on only when the picker confirmed with RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_VIDEO: //发送选中的视频
                    if (data != null) {
                        // The video recorder returns its content Uri in a "uri" extra, not through
                        // getData().
                        Uri uri = data.getParcelableExtra("uri");
                        String[] filePathColumn = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
                        Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
                        int duration = 0;
                        String videoPath = null;
                        // An empty cursor leaves videoPath null and duration 0. The thumbnail step
                        // below then fails inside the try block and nothing is sent.
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                            videoPath = cursor.getString(columnIndex);
                            columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                            duration = cursor.getInt(columnIndex);
                            EMLog.d("EaseChatFragment", "duration:" + duration);
                        }
                        if (cursor != null) {
                            cursor.close();
                            cursor = null;
                        }
                        // The thumbnail goes to the SDK image folder under a name that includes
                        // the current millisecond count, so repeated picks do not overwrite each
                        // other.
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            //通过ThumbnailUtils创建视频的缩略图，kind 为 3（MICRO_KIND）
                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
                            // The thumbnail is written as a JPEG at quality 100, and the stream is
                            // closed before sending so the file is complete when it is read.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.close();
                            // Sending happens only after the thumbnail is written. Any exception
                            // on the way, such as a null bitmap, skips the send and only prints
                            // the stack trace.
                            sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case REQUEST_CODE_SELECT_FILE: //发送选中的文件
                    if (data != null) {
                        // The file picker, unlike the video recorder, returns its choice through
                        // getData().
                        Uri uri = data.getData();
                        if (uri != null) {
                            sendFileByUri(uri);
                        }
                    }
                    break;
                case REQUEST_CODE_SELECT_AT_USER:
                    // at消息
                    if (data != null) {
                        String username = data.getStringExtra("username");
                        inputAtUsername(username, false);
                    }
                    break;

                // A card is a plain text message "[名片]" tagged with state "card". On the receiving
                // side this routes it to ChatRowCard, and a tap opens FriendInfoActivity with
                // "user_id".
                case REQUEST_CODE_SELECT_CARD:
                    // 发送名片
                    String userId = data.getStringExtra("userId");
                    EMMessage msg = EMMessage.createTxtSendMessage("[名片]", toChatUsername);
                    msg.setAttribute("card_head_image", HuanXinHelper.getInstance().getContactAvatar(userId));
                    msg.setAttribute("card_username", HuanXinHelper.getInstance().getContactRemark(userId));
                    msg.setAttribute("user_id", userId);
                    msg.setAttribute("state", "card");
                    sendMessage(msg);
                    break;

                case REQUEST_CODE_SELETE_COLLECT:
                    // Collection type codes map as follows: "1"→0 activity, "2"→1 lesson, "3"→2
                    // goods, "5"→3 anbo. Any other code, for example "4", leaves type at -1, which
                    // matches no case, so nothing is sent.
                    MyCollectBean bean = (MyCollectBean) data.getSerializableExtra("my_collect");
                    // 未知的收藏类型不发送消息
                    int type = -1;

                    switch (bean.getType()) {
                        case "1":
                            type = 0;
                            break;

                        case "2":
                            type = 1;
                            break;

                        case "3":
                            type = 2;
                            break;

                        case "5":
                            type = 3;
                            break;
                    }

                    // Every collection message carries state "collection", a "collectionType" and
                    // the bean's type_id as "collection_id". onMessageBubbleClick reads exactly
                    // these two keys to choose the detail screen.
                    switch (type) {
                        case 0:
                            EMMessage activityMessage = EMMessage.createTxtSendMessage("[见证活动]", toChatUsername);
                            // The activity card's title comes from the bean's username; goods use
                            // the shop name instead.
                            activityMessage.setAttribute("title", bean.getUsername());
                            activityMessage.setAttribute("iconImg", bean.getImage());
                            activityMessage.setAttribute("subject", bean.getName());
                            activityMessage.setAttribute("collection_id", bean.getType_id());
                            activityMessage.setAttribute("state", "collection");
                            activityMessage.setAttribute("collectionType", "collection_activity");
                            sendMessage(activityMessage);
                            break;
                        case 1:
                            EMMessage lessonMessage = EMMessage.createTxtSendMessage("[课堂]", toChatUsername);
                            lessonMessage.setAttribute("title", bean.getUsername());
                            lessonMessage.setAttribute("iconImg", bean.getImage());
                            lessonMessage.setAttribute("subject", bean.getName());
                            lessonMessage.setAttribute("state", "collection");
                            lessonMessage.setAttribute("collectionType", "collection_class");
                            lessonMessage.setAttribute("collection_id", bean.getType_id());
                            // Only lesson cards also carry "room_type".
                            lessonMessage.setAttribute("room_type", bean.getRoom_type());
                            sendMessage(lessonMessage);
                            break;
                        case 2:
                            EMMessage goodsMessage = EMMessage.createTxtSendMessage("[商品]", toChatUsername);
                            goodsMessage.setAttribute("title", bean.getShop_name());
                            goodsMessage.setAttribute("iconImg", bean.getImage());
                            goodsMessage.setAttribute("subject", bean.getName());
                            goodsMessage.setAttribute("collection_id", bean.getType_id());
                            goodsMessage.setAttribute("state", "collection");
                            goodsMessage.setAttribute("collectionType", "collection_goods");
                            sendMessage(goodsMessage);
                            break;
                        case 3:
                            EMMessage anboMessage = EMMessage.createTxtSendMessage("[安博]", toChatUsername);
                            // The anbo title is the owner's username with "的安博" appended, so "Li"
                            // becomes "Li的安博".
                            anboMessage.setAttribute("title", bean.getUsername() + "的安博");
                            anboMessage.setAttribute("iconImg", bean.getImage());
                            anboMessage.setAttribute("subject", bean.getName());
                            anboMessage.setAttribute("collection_id", bean.getType_id());
                            anboMessage.setAttribute("state", "collection");
                            anboMessage.setAttribute("collectionType", "collection_anbo");
                            sendMessage(anboMessage);
                            break;

                    }
                    break;
            }
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // 设置消息扩展属性
        EaseUser user = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        // Every outgoing message passing through this hook carries the sender's show name and
        // avatar, so the receiver can draw the row without a profile lookup.
        message.setAttribute("username", user.getShow_name());
        message.setAttribute("head_image", user.getAvatar());
    }


    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // A fresh provider is returned on each call; it holds no state of its own.
        return new CustomChatRowProvider();
    }

    @Override
    public void onEnterToChatDetails() {
        // 进入群聊详情
        if (chatType == 2) {
            // For group chats the conversation id toChatUsername is the group id, so it is passed
            // as "groupId".
            startActivityForResult(new Intent(getActivity(), GroupDetailsActivity.class).putExtra("groupId", toChatUsername), REQUEST_CODE_GROUP_DETAIL);
        }
    }

    @Override
    public void onEnterToSingleDetail() {
        // Only one-to-one chats (chatType 1) open the single-chat detail screen.
        if (chatType == 1) {
            startActivity(new Intent(getActivity(), SingleDetailActivity.class).putExtra("userId", toChatUsername));
        }
    }

    @Override
    public void onAvatarClick(String username) {
        // 跳转到好友详情界面
        Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
        // The profile screen opens for any sender, contact or not.
        intent.putExtra("userId", username);

        startActivity(intent);
    }

    @Override
    public void onAvatarLongClick(String username) {
        // In group chats, a long press on an avatar adds an @ mention of that user to the input.
        inputAtUsername(username);
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件，demo这里不做覆盖，如需覆盖，return true
        if (message.getType() == EMMessage.Type.IMAGE) {
            // The cast is safe here because the message type was just checked to be IMAGE.
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();

            Intent intent = new Intent(getActivity(), ShowBigImageActivity.class);
            File file = new File(body.getLocalUrl());
            // If the full-size file is already on disk, its Uri is passed. Otherwise the remote
            // URL, secret and target local path are passed so the viewer can fetch it first.
            if (file.exists()) {
                intent.putExtra("uri", Uri.fromFile(file));
            } else {
                // The local full size pic does not exist yet.
                // ShowBigImage needs to download it from the server
                // first
                intent.putExtra("secret", body.getSecret());
                intent.putExtra("remotepath", body.getRemoteUrl());
                intent.putExtra("localUrl", body.getLocalUrl());
            }
            // A read ack is sent only for received, not-yet-acked images in one-to-one chats. A
            // failure is printed and the viewer still opens.
            if (message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            getActivity().startActivity(intent);
        }

        // 点击名片、收藏、链接消息
        switch (message.getStringAttribute("state", "")) {
            case "card":
                // 名片
                String userId = message.getStringAttribute("user_id", "");
                startActivity(new Intent(getActivity(), FriendInfoActivity.class).putExtra("userId", userId));
                break;

            case "collection":
                // 收藏
                String collectionType = message.getStringAttribute("collectionType", "");
                String collectionId = message.getStringAttribute("collection_id", "");

                switch (collectionType) {
                    case "collection_anbo":
                        startActivity(new Intent(getActivity(), AnBoDetailActivity.class).putExtra("anbo_id", collectionId));
                        break;
                    case "collection_activity":
                        startActivity(new Intent(getActivity(), PgsProcessDetailActivity.class).putExtra("pgs_id", collectionId));
                        break;
                    // "collection_notes" has a handler here, although onActivityResult never
                    // produces it.
                    case "collection_notes":
                        startActivity(new Intent(getActivity(), UserNotesActivity.class).putExtra("userId", collectionId));
                        break;
                    case "collection_class":
                        startActivity(new Intent(getActivity(), LessonDetailsActivity.class).putExtra("id", collectionId));
                        break;
                    case "collection_goods":

                        // Goods open as a web page built from the server base URL, with the id
                        // passed as goods_id.
                        String url = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + collectionId;

                        startActivity(new Intent(getActivity(), WebActivity.class).putExtra("web_url", url));

                        break;
                }

                break;

            case "href":
                // The "scheme" attribute is parsed as a URI and opened with ACTION_VIEW in the
                // BROWSABLE category, leaving the choice of app to the system.
                String scheme = message.getStringAttribute("scheme", "");
                Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                browseIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                browseIntent.setComponent(null);
                startActivity(browseIntent);

                break;

        }
        // Returns false in every case, even after launching an activity above, so the base
        // fragment's bubble handling is not overridden.
        return false;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // Passes command messages straight to the base fragment.
        super.onCmdMessageReceived(messages);
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            // The recorder's result comes back under REQUEST_CODE_SELECT_VIDEO, which generates a
            // thumbnail and sends the video.
            case ITEM_VIDEO:
                Intent intent = new Intent();
                intent.setClass(getActivity(), RecorderVideoActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);

                break;
            case ITEM_FILE: //文件
                selectFileFromLocal();
                break;
            case ITEM_VOICE_CALL:
                startVoiceCall();

                break;
            case ITEM_VIDEO_CALL:
                startVideoCall();

                break;

            // 我的收藏
            case ITEM_COLLECT:
                // 跳转我的收藏
                gotoMyCollection();
                break;
            // 我的名片
            case ITEM_CARD:
                // 跳转我的名片
                gotoMyContact();
                break;

            // 拍照
            case ITEM_TACKPIC:
                // 跳转拍照
                selectPicFromCamera();
                break;

            default:
                break;
        }
        //不覆盖已经有的点击事件
        return false;
    }

    /**
     * 选择本地文件
     */
    protected void selectFileFromLocal() {
        Intent intent = null;
        // Either picker result returns through REQUEST_CODE_SELECT_FILE and is sent with
        // sendFileByUri.
        if (Build.VERSION.SDK_INT < 19) { //19以下选择任意文件，否则从相册选择图片
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        } else {
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    /**
     * 开启语音聊天
     */
    protected void startVoiceCall() {
        // When the chat client is not connected, only a toast is shown and no call screen opens.
        if (!EMClient.getInstance().isConnected())
            ToastUtil.getInstance().showShort(R.string.not_connect_to_server);
        else {
            // isComingCall false starts the call screen as the caller. The extend menu is then
            // collapsed.
            startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername).putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }

    /**
     * 开启视频聊天
     */
    protected void startVideoCall() {
        if (!EMClient.getInstance().isConnected())
            ToastUtil.getInstance().showShort(R.string.not_connect_to_server);
        else {
            startActivity(new Intent(getActivity(), VideoCallActivity.class).putExtra("username", toChatUsername).putExtra("isComingCall", false));
            inputMenu.hideExtendMenuContainer();
        }
    }

    /**
     * 跳转收藏界面
     */
    protected void gotoMyCollection() {
        // "is_from_chat" puts the favorites screen into pick mode. Its result returns as
        // "my_collect".
        startActivityForResult(new Intent(getActivity(), MyCollectActivity.class).putExtra("is_from_chat", true), REQUEST_CODE_SELETE_COLLECT);
    }

    /**
     * 名片界面
     */
    protected void gotoMyContact() {
        // "all_contacts" lists every contact. The chosen id returns as the "userId" extra and
        // becomes a card message.
        startActivityForResult(new Intent(getActivity(), AllMemberActivity.class).putExtra("all_contacts", true), REQUEST_CODE_SELECT_CARD);
    }

    /**
     * Picks custom row views for text messages from their attributes. getCustomChatRowType and
     * getCustomChatRowType's partner, getCustomChatRow, must use the same tests in the same order,
     * or the adapter would reuse a view of the wrong class.
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            // Must stay larger than the highest type returned below, which is 8.
            return 10;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // 0 is returned for non-text messages and for text without a recognised flag or state.
            // The voice flag is tested before the video flag, so a message carrying both counts as
            // a voice call.
            int viewType = 0;

            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    // 处理语音通话邀请
                    viewType = message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE_CALL : MESSAGE_TYPE_SENT_VOICE_CALL;
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    // 处理视频通话邀请
                    viewType = message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO_CALL : MESSAGE_TYPE_SENT_VIDEO_CALL;
                } else if (message.getStringAttribute("state", "").equals("card") || message.getStringAttribute("state", "").equals("collection") || message.getStringAttribute("state", "").equals("href")) {
                    // 判断名片类型
                    viewType = message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_CARD : MESSAGE_TYPE_SEND_CRAD;
                } else if (message.getStringAttribute("state", "").equals("group_notice")) {
                    viewType = MESSAGE_TYPE_GROUP_ADD_NOTICE;
                } else if (message.getStringAttribute("state", "").equals("single_notice")) {
                    viewType = MESSAGE_TYPE_FRIEND_ADD_NOTICE;
                }
            }

            return viewType;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // Voice and video calls share ChatRowVoiceCall. Returning null leaves the message to
            // the base rows.
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("is_voice_call", false) || message.getBooleanAttribute("is_video_call", false))

                    return new ChatRowVoiceCall(getActivity(), message, position, adapter);
                else if (message.getStringAttribute("state", "").equals("card") || message.getStringAttribute("state", "").equals("collection") || message.getStringAttribute("state", "").equals("href")) {
                    return new ChatRowCard(getActivity(), message, position, adapter);
                }

                // 小助手
                else if (message.getStringAttribute("state", "").equals("group_notice")) {

                    // Drawing a group notice that has non-empty "info" also renames the screen
                    // title to the group's locally stored name. This happens only if the group
                    // manager knows the group.
                    if (!TextUtils.isEmpty(message.getStringAttribute("info", ""))) {
                        EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
                        if (group != null) {
                            mTitle.setText(group.getGroupName());
                        }
                    }

                    return new ChatRowGroupNotice(getActivity(), message, position, adapter);
                }

                // 小助手
                else if (message.getStringAttribute("state", "").equals("single_notice")) {
                    return new ChatRowSingleNotice(getActivity(), message, position, adapter);
                }

                else
                    return null;
            }
            return null;
        }

    }



}
