/*
 * Shows a user's notes page: a header with the user's details above a UserNotesFragment placed
 * into the container. The fragment loads the user and calls back onUserInfoLoaded, which stores
 * the user and publish count and fills the header. Those stored values then feed the follow button
 * and the share button. When the chat-share screen returns OK, onActivityResult sends one message
 * per selected chat through sendNoteToChat.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.model2.User;
import com.welrolix.util.ServerUrls;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.fragment.UserNotesFragment;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.util.ImageLoader;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.entity.EntityCache;

import java.io.Serializable;
import java.util.Map;

/**
 * 用户的见证笔记列表
 */
public class UserNotesActivity extends BaseActivity implements UserNotesFragment.UserInfoListener {
    /**
     * These fields are set by the matching view binder during ButterKnife.bind in onCreate.
     */
    @Bind(R.id.backIV)
    ImageView backIV;
    @Bind(R.id.shareIV)
    ImageView shareIV;
    @Bind(R.id.headIV)
    ImageView headIV;
    @Bind(R.id.roleIV)
    ImageView roleIV;
    @Bind(R.id.nameTV)
    TextView nameTV;
    @Bind(R.id.welrolixIdTV)
    TextView welrolixIdTV;
    @Bind(R.id.fancyTV)
    TextView fancyTV;
    @Bind(R.id.payAttentionTV)
    TextView payAttentionTV;
    @Bind(R.id.headFL)
    FrameLayout headFL;
    @Bind(R.id.container)
    LinearLayout container;
    /**
     * Null until onUserInfoLoaded runs; the share button and the chat messages both read it.
     */
    private User noteUser;
    private String userId;
    boolean following;
    int position;
    private int publishCount;
    /**
     * Built when the share button is pressed and reused when messages are sent to chats.
     */
    private String shareTitle, shareText, shareImageUrl, shareUrl;
    LoadingDialog sendingDialog;
    int sendCount ;
    int noteCount; // 已回报结果的消息数
    boolean shareFailed; // 分享时有一条发送失败
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_notes);
        ButterKnife.bind(this);
        // The same user id goes to the fragment, which hides its search box because is_gone_search
        // is true.
        userId = getIntent().getStringExtra("userId");
        UserNotesFragment fragment = new UserNotesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putBoolean("is_gone_search",true);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .commit();

    }

    public void bindUser(User user) {
        ImageLoader.loadPrefixedCircleImage(this, user.getProvince(), headIV);
        // Roles 2, 3 and 4 each get their own badge; any other role leaves roleIV unchanged.
        switch (user.getRole()) {
            case 2:
                roleIV.setImageResource(R.drawable.icon_avatar_producer_nor);
                break;
            case 3:
                roleIV.setImageResource(R.drawable.icon_avatar_volunteer_nor);
                break;
            case 4:
                roleIV.setImageResource(R.drawable.icon_avatar_expert_nor);
                break;
        }
        nameTV.setText(user.getEmail());
        welrolixIdTV.setText("(示例ID：" + user.getJob() + ")");
        fancyTV.setText("粉丝 " + user.getFollowerText());
        // The follow button is hidden when the viewed id matches the logged-in user, and shown if
        // no user is cached.
        if (EntityCache.getSerializable(User.class) != null && userId.equals(EntityCache.getSerializable(User.class).getUserId())){
            payAttentionTV.setVisibility(View.GONE);
        }else{
            payAttentionTV.setVisibility(View.VISIBLE);
        }
        // Cached so the next click on the button knows whether to follow or unfollow.
        following=user.isFollowed();
        if (following){
            payAttentionTV.setText("已关注");
        }else{
            payAttentionTV.setText("+关注");
        }
    }

    @OnClick(R.id.payAttentionTV)
    public void onClick() {
        // Not following sends the getFansUsers request; following sends delFansUser, each with its
        // own listeners.
        if (! following){
            HttpHelper.getInstance().getFansUsers(userId,new UserNotesFollowResponseListener(this),new UserNotesFollowErrorListener(this));
        }else{
            HttpHelper.getInstance().delFansUser(userId,new UserNotesUnfollowResponseListener(this),new UserNotesErrorListener(this));
        }
    }

    private void sendNoteToChat(int type, String hx_id) {
        // 创建一条自定义消息
        EMMessage message = EMMessage.createTxtSendMessage("[笔记列表]", hx_id);
        // 设置消息的扩展 ， 群聊 或 聊天
        if (2 == type) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else {
            message.setChatType(EMMessage.ChatType.Chat);
        }
//        标题
        message.setAttribute("title", shareTitle);
//        图片
        message.setAttribute("iconImg", noteUser.getProvince());
//        描述
        message.setAttribute("subject", shareText);
//        这里设置是收藏
        message.setAttribute("state", "collection");
//       收藏的类型：笔记列表
        message.setAttribute("collectionType","collection_notes");
//        收藏id是用户id
        message.setAttribute("collection_id", userId);

        message.setMessageStatusCallback(new UserNotesImCallback(this));

        // 用户信息
        EaseUser currentUserInfo = HuanXinHelper.getInstance()
                .getUserProfileManager().getCurrentUserInfo();
        message.setAttribute("username",
                currentUserInfo.getShow_name());
        message.setAttribute("head_image",
                currentUserInfo.getAvatar());
        EMClient.getInstance().chatManager().sendMessage(message);
    }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.getInstance(this).onActivityResult(requestCode,resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SharePopupWindow.requestCode) {
                Serializable serializableExtra = data
                        .getSerializableExtra("datas");
                Map<String, Integer> map = ((SerializableMap) serializableExtra)
                        .getMap();
                // The count is set and the dialog shown before any message is sent, so the status
                // callbacks start from the full total.
                sendCount = map.size();
                Log.d("tag", "size" + sendCount);
                sendingDialog = new LoadingDialog(UserNotesActivity.this, null,
                        "发送中...", null,
                        new UserNotesDialogListener(this), false, true, false);
                sendingDialog.show();
                for (Map.Entry<String, Integer> e : map.entrySet()) {
                    int type = e.getValue();
                    String hx_id = e.getKey();
                    sendNoteToChat(type, hx_id);
                }
            }
        }
    }

    /**
     * Called by the fragment once the user is loaded; it must come before any share, which reads
     * noteUser.
     */
    @Override public void onUserInfoLoaded(User noteUser,int publishCount) {
        this.noteUser = noteUser;
        this.publishCount=publishCount;
        bindUser(noteUser);
    }
    @OnClick({R.id.backIV, R.id.shareIV})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                onBackPressed();
                break;
            case R.id.shareIV:
                shareTitle=String.format("%s的见证笔记",noteUser.getEmail());
//                如果发表数量为0则用title作为分享的文案
                shareText=publishCount==0?shareTitle:String.format("发表%d次见证笔记，快来围观",publishCount);
                shareImageUrl="http://upload.example/"+noteUser.getProvince();
                // The link points at the user's notes page; when a logged-in user is cached,
                // share_user_id with that user's id is appended.
                shareUrl = ServerUrls.baseUrl + "/index.php/"
                        + "Weixin/Pgs/user_result?user_id=" + userId;
                if(EntityCache.getSerializable(User.class)!=null){
                    shareUrl+="&share_user_id="
                            + EntityCache.getSerializable(User.class).getUserId();
                }
                // Each channel gets the same title, image and link; Sina receives the title and
                // link joined into one text, and showPopup runs last.
                ShareManager.getInstance(UserNotesActivity.this).shareToWeixin(
                        UserNotesActivity.this, shareTitle, shareText, shareImageUrl,
                        shareUrl);
                ShareManager.getInstance(UserNotesActivity.this)
                        .shareToWeixinCircle(UserNotesActivity.this, shareTitle,
                                shareImageUrl, shareUrl);
                ShareManager.getInstance(UserNotesActivity.this).shareToQq(
                        UserNotesActivity.this, shareTitle, shareText, shareImageUrl,
                        shareUrl);
                ShareManager.getInstance(UserNotesActivity.this).shareToQzone(
                        UserNotesActivity.this, shareTitle, shareText, shareImageUrl,
                        shareUrl);
                ShareManager.getInstance(UserNotesActivity.this).shareToSina(
                        UserNotesActivity.this,
                        shareTitle + "，查看详情：" + shareUrl, shareImageUrl);
                ShareManager.getInstance(UserNotesActivity.this).showPopup(
                        UserNotesActivity.this, shareUrl);
                break;
        }
    }
}
