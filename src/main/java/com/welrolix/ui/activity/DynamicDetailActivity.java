/*
 * Hosts the detail view of one dynamic item and handles sharing, rewards and comments around it.
 * onCreate registers with EventBus, reads "dynamic_id" and adds a DynamicDetailFragment for that
 * id to the container; onDestroy unregisters. Share data comes in through setShareInfo and is
 * reused when a share result returns to onActivityResult, which sends one chat message per chosen
 * recipient. A CommentRefreshEvent makes the fragment reload. A tap on the bottom bar opens the
 * reply screen for logged-in users.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.ui.bean.AnBoCommentBean;
import com.welrolix.ui.fragment.DynamicDetailFragment;
import com.welrolix.ui.model.CommentRefreshEvent;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.util.LoginChecker;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.ulfybus.Subscribe;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicDetailActivity extends BaseActivity {
    @Bind(R.id.container)
    LinearLayout container;
    String dynamicId;
    public boolean isFavorite;
    public boolean isOwner;
    @Bind(R.id.anbo_comment)
    TextView anboComment;
    // 消息数
    int messageCount;
    int unusedCount;
    boolean shareFailed;// 分享时有一条发送失败
    public int rewardCount;

    LoadingDialog sendingDialog;
    @Bind(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    private DynamicDetailFragment detailFragment;

    private String shareTitle;
    private String shareSubject;
    private String shareIconUrl;
    private String shareUrl;
    private String unusedText;

    private Handler handler = new Handler();

    // 刷新评论界面
    @Subscribe(mode = 0)
    public void onRefreshEvent(CommentRefreshEvent event) {
        // Reloads the detail before refreshing, so the fragment must already exist. It is created
        // in onCreate.
        detailFragment.loadDetail();
        detailFragment.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("动态详情");
        setContentView(R.layout.activity_record_detail);
        ButterKnife.bind(this);
        dynamicId = getIntent().getStringExtra("dynamic_id");
        detailFragment = new DynamicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dynamic_id", dynamicId);
        detailFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, detailFragment).commitAllowingStateLoss();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(AnBoCommentBean event) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareManager sees every result first, whatever the request code or result code.
        ShareManager.getInstance(DynamicDetailActivity.this).onActivityResult(requestCode, resultCode, data);

        // 返回成功时处理分享发送和打赏结果
        if (resultCode == RESULT_OK) {
            if (requestCode == SharePopupWindow.requestCode && requestCode == SharePopupWindow.requestCode) {
                // The map's keys are recipient ids and its values are chat types, in the order
                // sendShareMessage takes them. For example, three entries send three messages
                // behind one dialog, and messageCount becomes 3.
                Map<String, Integer> map = ((SerializableMap) data.getSerializableExtra("datas")).getMap();
                messageCount = map.size();
                sendingDialog = new LoadingDialog(DynamicDetailActivity.this, null, "发送中...", null, new DynamicDetailDialogListenerA(this), false, true, false);
                sendingDialog.show();
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    sendShareMessage(entry.getValue(), entry.getKey());
                }
            }
            if (requestCode == 500) {
                LoadingDialog dialog = new LoadingDialog(DynamicDetailActivity.this, null, "打赏成功!", null, new DynamicDetailDialogListenerB(this), false, true, true);
                dialog.show();
                // Shows the success dialog, then passes it to DismissDialogRunnable2 through
                // handler 1500 ms later.
                handler.postDelayed(new DismissDialogRunnable2(this,dialog), 1500);
            }

        }
    }

    /**
     * 分享给好友
     *
     * @param chatType 2 为群聊，其他为单聊
     * @param targetId 接收方ID
     */
    private void sendShareMessage(int chatType, String targetId) {
        EMMessage message = EMMessage.createTxtSendMessage("[农事详情]", targetId);
        //发送消息的类型为群聊还是单聊
        if (2 == chatType) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else {
            message.setChatType(EMMessage.ChatType.Chat);
        }

        // These fields hold what setShareInfo last stored. Before its first call they are null.
        message.setAttribute("title", shareTitle);
        message.setAttribute("iconImg", shareIconUrl);
        message.setAttribute("subject", shareSubject);
        message.setAttribute("scheme", "exampleapp://dynamicDetail/" + dynamicId);
        message.setAttribute("state", "href");
        EaseUser easeUser = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        message.setAttribute("username", easeUser.getShow_name());
        message.setAttribute("head_image", easeUser.getAvatar());

        message.setMessageStatusCallback(new ShareCallback(this));

        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public void setShareInfo(String title, String subject, String iconUrl, String url) {
        this.shareTitle = title;
        this.shareSubject = subject;
        this.shareIconUrl = iconUrl;
        this.shareUrl = url;
        // The share button gets the same four values that are stored here, so the popup and the
        // later messages use matching data.
        setRightImageClickListener(new ShareClickListener(this, title, subject, iconUrl, url));
    }


    @OnClick(R.id.bottom_layout)
    public void onClick() {
        // If ensureLoggedIn returns false, nothing opens here.
        if (LoginChecker.ensureLoggedIn()) {
            Intent intent = new Intent(this, ReplyCommentActivity.class);
            intent.putExtra("type", 7);
            intent.putExtra("type_id", dynamicId);
            startActivity(intent);
            // Zero resources turn off the transition animation for the reply screen.
            overridePendingTransition(0, 0);
        }

    }
}
