/*
 * Shows a list of notes and can share them into chats. onCreate sets up a NotesModel and runs its
 * loader through an executor, with an InlineDataLoader putting the result into the content layout.
 * When the chat picker returns, onActivityResult shows a progress dialog and calls shareToChat
 * once per chosen chat. sentCount counts down each success so that the dialog reports success
 * after the last one. shareToChat reads notesModel.user, which must therefore be set before a
 * share result arrives.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrolix.ShareHelper;
import com.welrolix.app.model.NotesModel;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.ui.view.LoadingDialog;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Description :我的笔记
 */
public class MyNotesActivity extends ContentActivity {


    /**
     * Sends still waiting for success in the current batch; set from the picker's map size and
     * decremented on the UI thread.
     */
    protected int sentCount;
    protected int pendingCount;
    LoadingDialog progressDialog;
    private NotesModel notesModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notesModel = new NotesModel();
        Bundle bundle = ActivityLauncher.getExtras();
        if (bundle != null) {
            // Any extras at all set type 1 and copy otherUserId, which stays null when that key is
            // absent.
            notesModel.type = 1;
            notesModel.otherUserId = bundle.getString("otherUserId");
        }
        // Loading is handed to TaskManager's default executor as a WorkTask that pairs the model's
        // loader with an InlineDataLoader for the content layout.
        TaskManager.getDefaultExecutor().execute(new WorkTask(notesModel.getLoader(), new InlineDataLoader(getContentLayout(), notesModel)));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Sends one text message to mType, tagged collection_notes with the model user's name, avatar
     * and id; a value of 2 makes it a group message.
     */
    private void shareToChat(int selectedGroupedOrChats, String mType) {
        EMMessage message = EMMessage.createTxtSendMessage("[笔记列表]", mType);
        if (2 == selectedGroupedOrChats) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else {
            message.setChatType(EMMessage.ChatType.Chat);
        }
        message.setAttribute("title", notesModel.user.getName());
        message.setAttribute("iconImg", notesModel.user.getAvatar());
        message.setAttribute("subject", notesModel.user.getName() + "的见证笔记");
        message.setAttribute("state", "collection");
        message.setAttribute("collectionType", "collection_notes");
        message.setAttribute("collection_id", notesModel.user.getId());
        // Success and failure both post to the UI thread before touching sentCount and the dialog,
        // which are the values onActivityResult set up there.
        message.setMessageStatusCallback(new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (--sentCount == 0) {
                            progressDialog.setMessage("发送成功");
                            progressDialog.hideSecondButton();
                            progressDialog.dismissDelay(400);
                        }
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // One failure shows 发送失败 and closes the dialog at once, without waiting
                        // for the other sends.
                        progressDialog.setMessage("发送失败");
                        progressDialog.hideSecondButton();
                        progressDialog.dismissDelay(400);
                    }
                });
            }
        });

        // The sender's display name and avatar come from the signed-in user's profile.
        EaseUser user = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        message.setAttribute("username", user.getShow_name());
        message.setAttribute("head_image", user.getAvatar());
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareHelper sees every result before the picker case is checked.
        ShareHelper.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == SharePopupWindow.requestCode) {
            @SuppressWarnings("unchecked")
            Map<String, Integer> selectedGroupsAndChats = ((SerializableMap) data
                    .getSerializableExtra("datas")).getMap();
            // Example: choosing two chats sets sentCount to 2, and only the second success changes
            // the message to 发送成功.
            sentCount = selectedGroupsAndChats.size();
            progressDialog = new LoadingDialog(this, null, "发送中...", null, new LoadingDialog.DialogResultListener() {

                @Override
                public void onResult(boolean confirmed, Bundle bundle) {
                    progressDialog.dismiss();
                }
            }, false, true, false);
            progressDialog.show();
            for (Map.Entry<String, Integer> groupAndChat : selectedGroupsAndChats.entrySet()) {
                shareToChat(groupAndChat.getValue(), groupAndChat.getKey());
            }
        }
    }
}
