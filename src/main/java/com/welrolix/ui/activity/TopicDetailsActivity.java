/*
 * Shows the details of a topic and lets the user share it into chats. onCreate sets right mode 2
 * and then starts a background search through TopicListPage for the topicId extra;
 * InlineDataLoader renders the result into the content frame and passes it to TopicDetailsBinder.
 * The right-hand button reads "全部话题" and is handled by TopicDetailsRightButtonListener. When the
 * share picker returns, onActivityResult shows a sending dialog and calls sendToChat once for each
 * selected recipient, and totalCount, sendCount and shareFailed are kept on the activity that the
 * callbacks receive.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welrolix.ShareManager;
import com.welrolix.page.TopicListPage;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.ui.view.TopicDetailsView;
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

public class TopicDetailsActivity extends TitleRightButtonActivity {
    /**
     * Its detail is filled by the search and supplies the title, the counts and the id that
     * sendToChat puts into shared messages.
     */
    private TopicListPage topicData;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightMode(2);
        loadData(savedInstanceState);
        initTitleBar(savedInstanceState);
    }

    private void loadData(Bundle savedInstanceState) {
        topicData = new TopicListPage();
        String topicId = ActivityLauncher.getExtras().getString("topicId");//主题id

        // The search runs on the default executor, and InlineDataLoader, acting as its callback,
        // writes the result into the content frame and notifies the binder.
        TaskManager.getDefaultExecutor().execute(new WorkTask(topicData.createSearchAction(topicId), (WorkTask.Callback) new InlineDataLoader(getContentFrame(), topicData).setListener(new TopicDetailsBinder(this))));
    }

    private void initTitleBar(Bundle savedInstanceState) {
        setTitle("");
        setRightText2("全部话题");
        setRightButtonListener(new TopicDetailsRightButtonListener(this));
    }

    TopicDetailsView shareBar;
    LoadingDialog progressDialog;
    int totalCount;
    int sendCount = 0;
    boolean shareFailed;// 分享时有一条发送失败


    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on first, so ShareManager sees results this method does not handle.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Only a successful return from the share picker starts sending.
            if (requestCode == SharePopupWindow.requestCode) {//分享页面
                SerializableMap myMap = (SerializableMap) data.getSerializableExtra("datas");

                // Keys are recipient names and values are chat types; totalCount records how many
                // messages are sent.
                Map<String, Integer> selfMap = myMap.getMap();
                totalCount = selfMap.size();//总共需要发送的个数
                progressDialog = new LoadingDialog(this, null, "发送中...", null, new TopicDetailsDialogListener(this), false, true, false);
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
        String title = topicData.detail.getTitle();
        //描述
        String description = String.format("%d条观点，%d赞同", topicData.detail.getCommentCount(), topicData.detail.getLikeCount());
        //自定义的部分
        EMMessage message = EMMessage.createTxtSendMessage("[话题详情]", userName);
        // A chat type of 2 goes to a group chat; any other value goes to a one-to-one chat.
        if (2 == chatType) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else {
            message.setChatType(EMMessage.ChatType.Chat);
        }
        message.setAttribute("title", title);
        message.setAttribute("iconImg", "");
        // The subject holds the comment and like counts, so 5 comments and 12 likes give
        // "5条观点，12赞同".
        message.setAttribute("subject", description);
        message.setAttribute("state", "href");
        // Here the link id is taken from the loaded detail, not from the intent extra.
        message.setAttribute("scheme", "anfoukeji://topicDetail/" + topicData.detail.getId());

        EaseUser currentUserInfo = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        // The sender's name and avatar come from the chat helper's current-user profile.
        message.setAttribute("username", currentUserInfo.getShow_name());//发送的是自己名称
        message.setAttribute("head_image", currentUserInfo.getAvatar());

        message.setMessageStatusCallback(new TopicDetailsEmCallback(this));
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
