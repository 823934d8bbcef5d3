/*
 * Shows a single topic comment and lets the user share it into chats. onCreate starts a background
 * load of a PostListPage keyed by the commentId extra, and InlineDataLoader renders the result
 * into the content frame and passes it to TopicCommentDetailsBinder. The share icon in the title
 * bar is handled by TopicCommentShareClickListener. When the share picker returns,
 * onActivityResult stores the recipient count, shows a sending dialog and calls sendToChat once
 * for each recipient. Every message carries a TopicCommentEmCallback built on this activity, and
 * the activity holds the counters sendCount, totalCount and shareFailed.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.page.PostListPage;
import com.welrolix.model2.Comment;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.ui.view.TopicCommentView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

import java.util.Map;

/**
 * 评论的详情页面
 */
public class TopicCommentDetailsActivity extends TitleRightButtonActivity {
    /**
     * Created in loadData; sendToChat later reads its loaded detail and its topicId.
     */
    PostListPage commentData;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData(savedInstanceState);
        initTitleBar(savedInstanceState);
    }

    private void loadData(Bundle savedInstanceState) {
        commentData = new PostListPage();
        commentData.topicId = ActivityLauncher.getExtras().getString("commentId");

        // The load action runs on the default executor, and InlineDataLoader acts as its callback:
        // it puts the result into the content frame and forwards it to the binder.
        TaskManager.getDefaultExecutor().execute(new WorkTask(commentData.createLoadAction(), (WorkTask.Callback) new InlineDataLoader(getContentFrame(), commentData).setListener(new TopicCommentDetailsBinder(this))));
    }


    private void initTitleBar(Bundle savedInstanceState) {
        setTitle("详情");
        setRightImage2(R.drawable.icon_share_nor);
        setRightButtonListener(new TopicCommentShareClickListener(this));
    }

    TopicCommentView shareBar;
    LoadingDialog progressDialog;
    int totalCount;
    /**
     * Starts at zero; like totalCount and shareFailed, it is a package-visible field on the
     * activity that the dialog and message callbacks are given.
     */
    int sendCount = 0;
    boolean shareFailed;// 分享时有一条发送失败



    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first, so ShareManager sees every result, including the ones this method does
        // not handle itself.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Only a successful return from the share picker starts sending; every other result
            // ends after the ShareManager call.
            if (requestCode == SharePopupWindow.requestCode) {//分享页面
                SerializableMap myMap = (SerializableMap) data.getSerializableExtra("datas");

                // Each entry maps a recipient name (the key) to its chat type (the value), and
                // totalCount becomes the number of entries.
                Map<String, Integer> selfMap = myMap.getMap();
                totalCount = selfMap.size();//总共需要发送的个数
                progressDialog = new LoadingDialog(this, null, "发送中...", null, new TopicCommentDialogListener(this), false, true, false);
                progressDialog.show();

                for (Map.Entry<String, Integer> m : selfMap.entrySet()) {
                    sendToChat(m.getValue(), m.getKey());
                }
                return;
            }
        }
    }



    /**
     * 发送给指定用户的消息
     */
    private void sendToChat(int chatType, String userName) {

        //标题
        Comment detail = commentData.detail.source;
        // The title is built from the sender's title and the user's email, for example "A-b的观点".
        String title = String.format("%s-%s的观点", detail.getSender().getTitle(), detail.getUser().getEmail());
        //描述
        String description = detail.getDate();
        //自定义的部分
        EMMessage message = EMMessage.createTxtSendMessage("[话题评论]", userName);
        // A chat type of 2 sends the message to a group chat; any other value, such as 1, sends a
        // one-to-one chat.
        if (2 == chatType) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else {
            message.setChatType(EMMessage.ChatType.Chat);
        }
        message.setAttribute("title", title);
        message.setAttribute("iconImg", "");
        message.setAttribute("subject", description);
        message.setAttribute("state", "href");
        // The scheme ends with the topicId that loadData set from the commentId extra, so the link
        // in the message points back to this comment.
        message.setAttribute("scheme", "anfoukeji://topicCommentDetail/" + commentData.topicId);

        EaseUser currentUserInfo = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        // The sender's display name and avatar come from the chat helper's current-user profile.
        message.setAttribute("username", currentUserInfo.getShow_name());//发送的是自己名称
        message.setAttribute("head_image", currentUserInfo.getAvatar());

        message.setMessageStatusCallback(new TopicCommentEmCallback(this));
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
