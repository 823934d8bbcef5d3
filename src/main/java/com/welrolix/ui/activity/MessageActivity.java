/*
 * Hosts the conversation list and reacts to the chat client ending the session. onCreate registers
 * a local broadcast receiver and a contact listener, then shows the conflict or account-removed
 * dialog if the launching intent asks for one. If the saved state says the session had already
 * ended, it goes to the login screen instead of adding the list. Each dialog logs out, cannot be
 * cancelled, and on OK finishes this screen and opens username/password login; guard flags keep a
 * pending dialog from being shown twice. onResume and onStop attach and detach the message
 * listener and the helper's activity-stack entry, and onActivityResult routes QR scan results and
 * group picks to other screens.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.model.ConversationRefreshEvent;
import com.welrolix.util.ToastUtil;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.adapter.EaseConversationAdapater;
import com.hyphenate.chatui.db.InviteMessgeDao;
import com.hyphenate.chatui.db.UserDao;
import com.hyphenate.chatui.domain.InviteMessage;
import com.hyphenate.chatui.ui.ChatActivity;
import com.hyphenate.chatui.ui.ConversationListFragment;
import com.solravia.android.ulfybus.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Implements IsMute so the conversation adapter can ask this activity whether a conversation is
 * muted; see getIsMute.
 */
public class MessageActivity extends BaseActivity implements EaseConversationAdapater.IsMute {
    AlertDialog.Builder conflictDialogBuilder;
    private BroadcastReceiver contactReceiver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * True while the conflict dialog is pending, so a repeat request from onCreate or onNewIntent
     * is ignored. Cleared by its OK button or by a refresh event.
     */
    private boolean isConflicting;
    /**
     * Set once the conflict dialog has actually been shown and never reset here; saved as
     * "isConflict" so a recreated instance goes straight to login.
     */
    public boolean isConflict = false;
    /**
     * Same role as isConflict for the removed-account dialog, saved as "account_removed"; onCreate
     * also logs out again when it restores this flag.
     */
    private boolean accountRemoved = false;
    AlertDialog.Builder removedDialogBuilder;
    /**
     * Guard for the removed-account dialog, like isConflicting; cleared only by that dialog's OK
     * button.
     */
    private boolean isRemovalHandled;
    /**
     * Only created on the normal path of onCreate; when saved state sends the user to login it is
     * never assigned.
     */
    ConversationListFragment conversationFragment;
    private UserDao userDao;
    private InviteMessgeDao inviteMessageDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Registered before any early finish() below because onDestroy always unregisters, and
        // that relies on localBroadcastManager and contactReceiver being set.
        registerContactReceiver();
        inviteMessageDao = new InviteMessgeDao(MessageActivity.this);
        userDao = new UserDao(MessageActivity.this);
        //注册一个联系人变化监听器，监听联系人的变化等
        EMClient.getInstance().contactManager().setContactListener(new ContactListener());

        // 通过Intent判断是否要显示登陆冲突对话框
        if (getIntent().getBooleanExtra("conflict", false) && !isConflicting) {
            showConflictDialog();
        } else if (getIntent().getBooleanExtra("account_removed",
                false) && !isRemovalHandled) {
            showRemovedDialog();
        }

        // Saved state is checked after the intent: a restored removed flag logs out and leaves for
        // login, and a restored conflict flag only leaves. The logout for a conflict happened in
        // showConflictDialog of the earlier instance.
        if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)) {
            HuanXinHelper.getInstance().logout(false, null);
            finish();
            startActivity(new Intent(this, UsernamePasswordLoginActivity.class));
        } else if (savedInstanceState != null && savedInstanceState
                .getBoolean("isConflict", false)) {
            finish();
            startActivity(new Intent(this, UsernamePasswordLoginActivity.class));
        } else {
            // 默认添加会话列表
            conversationFragment = new ConversationListFragment();
            // commitAllowingStateLoss lets the add go through even if state was already saved, at
            // the cost of losing this transaction on restore.
            getSupportFragmentManager().beginTransaction().add(R.id.container,conversationFragment).commitAllowingStateLoss();

        }
    }

    /**
     * 显示帐号在别处登录dialog
     */
    private void showConflictDialog() {
        // Set before logging out so a conflict intent that arrives meanwhile does not start a
        // second logout and dialog.
        isConflicting = true;
        HuanXinHelper.getInstance().logout(false,null);

        final String st = getResources().getString(R.string.Logoff_notification);
        // On a finishing activity no dialog is shown, but the logout above has still happened.
        if (!MessageActivity.this.isFinishing()) {
            try {
                // The builder is reused across calls and dropped in onDestroy.
                if (conflictDialogBuilder == null)
                    conflictDialogBuilder = new AlertDialog.Builder(MessageActivity.this);
                conflictDialogBuilder.setTitle(st);
                conflictDialogBuilder.setMessage(R.string.connect_conflict);
                conflictDialogBuilder.setPositiveButton(R.string.ok,
                        new ConflictDialogListener());
                conflictDialogBuilder.setCancelable(false);
                conflictDialogBuilder.create().show();
                // Only reached if show() returned, so the saved-state redirect is armed only once
                // the user has actually seen the dialog.
                isConflict = true;
            } catch (Exception e) {
            }

        }

    }

    /**
     * Clears the guard so a later conflict can show the dialog again, then replaces this screen
     * with the login screen.
     */
    private class ConflictDialogListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            isConflicting = false;

            finish();
            startActivity(new Intent(MessageActivity.this, UsernamePasswordLoginActivity.class));
        }
    }

    /**
     * 帐号被移除的dialog
     */
    private void showRemovedDialog() {
        // Mirrors showConflictDialog: guard first, then logout, then a non-cancelable dialog
        // unless the activity is finishing.
        isRemovalHandled = true;
        HuanXinHelper.getInstance().logout(false,null);
        String st5 = getResources().getString(R.string.Remove_the_notification);
        if (!MessageActivity.this.isFinishing()) {

            try {
                if (removedDialogBuilder == null){
                    removedDialogBuilder = new AlertDialog.Builder(MessageActivity.this);
                }
                removedDialogBuilder.setTitle(st5);
                removedDialogBuilder.setMessage(R.string.em_user_remove);
                removedDialogBuilder.setPositiveButton(R.string.ok, new RemovedDialogListener());
                removedDialogBuilder.setCancelable(false);
                removedDialogBuilder.create().show();
                // Set only after the dialog shows; onSaveInstanceState stores it so a recreated
                // instance logs out and opens login.
                accountRemoved = true;
            } catch (Exception e) {

            }

        }

    }

    /**
     * Clears the removal guard and replaces this screen with the login screen.
     */
    private class RemovedDialogListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            isRemovalHandled = false;
            finish();
            startActivity(new Intent(MessageActivity.this, UsernamePasswordLoginActivity.class));
        }

    }

    /**
     * Event-bus subscriber using mode 0. Clears the conflict guard and reloads the conversation
     * list held by conversationFragment.
     */
    @Subscribe(mode = 0)
    public void onRefreshEvent(ConversationRefreshEvent event){
        isConflicting = false;
        conversationFragment.refresh();
    }

    private void unregisterContactReceiver() {
        // Uses the manager and receiver that onCreate sets through registerContactReceiver before
        // anything else.
        localBroadcastManager.unregisterReceiver(contactReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (conflictDialogBuilder != null){
            conflictDialogBuilder.create().dismiss();
            // Dropping the builder stops a later showConflictDialog from reusing one tied to this
            // destroyed activity.
            conflictDialogBuilder = null;
        }
        unregisterContactReceiver();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These two keys are exactly what onCreate reads back to decide whether a recreated
        // instance goes to login.
        outState.putBoolean("isConflict", isConflict);
        outState.putBoolean("account_removed", accountRemoved);
        super.onSaveInstanceState(outState);
    }

    private void registerContactReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // Contact and group change broadcasts both go to the same receiver; LocalBroadcastManager
        // delivers only broadcasts sent inside this app process.
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        contactReceiver = new ContactChangeReceiver();
        localBroadcastManager.registerReceiver(contactReceiver, intentFilter);
    }

    private class ContactChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request 100 carries scanned QR text in "result", and
        // request 200 carries a chosen group id in "groupId".
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 100:
                    if (data == null){
                        return;
                    }
                    String result = data.getStringExtra("result");
                    // An empty or missing scan result shows the "could not recognize QR code"
                    // toast and stops.
                    if (TextUtils.isEmpty(result)){
                        ToastUtil.getInstance().showShort("未能识别二维码");
                        return;
                    }
                    Uri uri = Uri.parse(result);
                    String type = uri.getQueryParameter("type");
                    final String userId = uri.getQueryParameter("user_id");
                    final String groupId = uri.getQueryParameter("group_id");
                    // The "type" query parameter picks the route. Without it, the raw text is
                    // matched by scheme and keywords; with it, type "1" opens a profile and "2"
                    // joins a group.
                    if (TextUtils.isEmpty(type)) {
                        // A tel: text longer than 10 characters opens the dialer. For example
                        // "tel:12345678" (12 characters) dials, while "tel:1234" falls through
                        // with no toast.
                        if (result.startsWith("tel:") && result.length() > 10){
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri
                                    .parse(result)));
                        }else if (result.startsWith("http:") || result.startsWith("https:")){
                            // Web links are routed only for the two listed hosts, and the keyword
                            // tests run in order on the whole text. The generic "detail" test must
                            // stay last because "roomdetails" and "pgsdetails" links also contain
                            // "detail".
                            if (result.contains("user_result") && (uri.getHost().equals
                                    ("market.example") || uri.getHost().equals("portal.example"))){
                                //扫描个人
                                startActivity(new Intent(this, UserNotesActivity.class).putExtra
                                        ("userId", userId));
                                return;
                            }else if (result.contains("roomdetails") && (uri.getHost().equals
                                    ("market.example") || uri.getHost().equals("portal.example"))){
                                // The room_id parameter is passed to the lesson screen under the
                                // key "id".
                                String roomId = uri.getQueryParameter("room_id");
                                Intent intent = new Intent(this, LessonDetailsActivity.class);
                                intent.putExtra("id", roomId);
                                startActivity(intent);
                                return;
                            }else if (result.contains("shoshopCarShop") && (uri.getHost().equals
                                    ("market.example") || uri.getHost().equals("portal.example"))){
                                // Opens the link as-is in WebActivity with its title bar hidden;
                                // the "detail" branch below does the same.
                                Intent intent = new Intent(this, WebActivity.class);
                                intent.putExtra("web_url", result);
                                intent.putExtra("is_show_titlebar", false);
                                startActivity(intent);
                                return;
                            }else if (result.contains("pgsdetails") && (uri.getHost().equals
                                    ("market.example") || uri.getHost().equals("portal.example"))){
                                Intent intent = new Intent(this, PgsProcessDetailActivity.class);
                                // The pgs_id parameter is passed on under the same key name.
                                intent.putExtra("pgs_id", uri.getQueryParameter("pgs_id"));
                                startActivity(intent);
                                return;
                            }else if (result.contains("detail") && (uri.getHost().equals
                                    ("market.example") || uri.getHost().equals("portal.example"))){
                                Intent intent = new Intent(this, WebActivity.class);
                                intent.putExtra("web_url", result);
                                intent.putExtra("is_show_titlebar", false);
                                startActivity(intent);
                                return;
                            }else{
                                ToastUtil.getInstance().showShort("未能识别二维码");
                            }
                        }else{
                            ToastUtil.getInstance().showShort("未能识别二维码");
                        }

                    }else {
                        // Maps the type string to 0 for user or 1 for group. Any other value keeps
                        // -1 and ends in the unrecognized-code toast.
                        int continueFlag = -1;
                        switch (type) {
                            case "1"://个人
                                continueFlag = 0;
                                break;
                            case "2":// 群组
                                continueFlag = 1;
                                break;
                        }
                        switch (continueFlag){
                            //跳转到个人主页
                            case 0:
                                startActivity(new Intent(this, UserInfoActivity.class).putExtra
                                        ("userId", userId));
                                break;
                            // Sends an add-group-user request for the current chat user and
                            // groupId. The success callback gets the activity, groupId and userId;
                            // the error callback gets only the activity.
                            case 1:
                                // 加入该群
                                HttpHelper.getInstance().addGroupUser(HuanXinHelper.getInstance().getCurrentUsernName(), groupId, "1",
                                        new GroupJoinSuccessCallback(MessageActivity.this, groupId, userId),
                                        new GroupJoinErrorCallback(MessageActivity.this));
                                break;
                            default:
                                ToastUtil.getInstance().showShort("未能识别二维码");
                                break;
                        }
                    }

                    break;
                case 200:
                    // Opens ChatActivity as a group chat: chatType 2, with the group id passed
                    // under "userId".
                    String chatGroupId = data.getStringExtra("groupId");
                    Intent intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("userId", chatGroupId);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same dialog routing as onCreate, for an intent delivered to the existing instance. The
        // guard flags keep a second dialog from opening while one is pending.
        if (intent.getBooleanExtra("conflict", false) && !isConflicting) {
            showConflictDialog();
        } else if (intent.getBooleanExtra("account_removed",
                false) && !isRemovalHandled) {
            showRemovedDialog();
        }
    }

    @Override
    protected void onStop() {
        // Pairs with onResume: the message listener and the helper's activity-stack entry exist
        // only between onResume and onStop.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        HuanXinHelper.getInstance().popActivity(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (!isConflict && !accountRemoved) {
        }
        HuanXinHelper.getInstance().pushActivity(this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public boolean isAccountRemoved() {
        return accountRemoved;
    }

    /**
     * Built once when the activity is constructed, so onResume adds and onStop removes the same
     * instance.
     */
    EMMessageListener messageListener = new MessageListener(this);

    /**
     * Returns the client's total unread count minus the unread messages in chat-room
     * conversations. For example, 12 unread in total with 5 in one chat room returns 7.
     */
    public int getUnreadMessageCount() {
        int notifiCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        Map<String, EMConversation> allConverstaions = EMClient.getInstance().chatManager()
                .getAllConversations();
        int unreadChatRoomMsg = 0;
        // With no conversations the loop is skipped and the total is returned unchanged.
        if (allConverstaions.size() > 0 && allConverstaions.values().size() > 0){
            for (EMConversation emConversation : EMClient.getInstance().chatManager()
                    .getAllConversations().values()){
                unreadChatRoomMsg = emConversation.getType() == EMConversation
                        .EMConversationType.ChatRoom ? unreadChatRoomMsg +
                        emConversation.getUnreadMsgCount() : unreadChatRoomMsg;
            }
        }
        return notifiCount - unreadChatRoomMsg;
    }

    final void updateUnreadUi() {
        runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Group chats are looked up by group id and one-to-one chats by user name; any other type,
     * such as a chat room, counts as not muted.
     */
    @Override
    public boolean getIsMute(EMConversation.EMConversationType type, String userName) {
        if (EMConversation.EMConversationType.GroupChat == type){
            return HuanXinHelper.getInstance().isDisableGroup(userName);
        }else if (EMConversation.EMConversationType.Chat == type){
            return HuanXinHelper.getInstance().isDisableId(userName);
        }else{
            return false;
        }
    }

    /**
     * Set on the contact manager in onCreate. Only deletion and invitation act: deletion shows a
     * toast, and an invitation is stored as a BEINVITEED invite message.
     */
    public class ContactListener implements EMContactListener {

        @Override
        public void onContactAdded(String userName) {
        }

        @Override
        public void onContactDeleted(final String userName) {
            // The toast is posted with runOnUiThread so it shows on the main thread whatever
            // thread delivers the callback.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(MessageActivity.this, userName + "已把你从他好友列表里移除", Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        public void onContactInvited(String userName, String reason) {
            // Only writes to the invite table and does not touch the UI, so it runs on the
            // callback's own thread.
            inviteMessageDao.saveMessage(userName, reason, InviteMessage.InviteMesageStatus.BEINVITEED);

        }

        @Override
        public void onContactAgreed(String userName) {

        }

        @Override
        public void onContactRefused(String userName) {

        }
    }
}
