/*
 * Shows one activity's details and lets the user share it or forward it as chat messages. onCreate
 * runs a LoadRequest for the "id" extra on the default executor. Its listener injects the results
 * into the content container and then calls DetailsLoadCallback. The share button reads
 * activityModel.activity and treats a null shareView as "not loaded yet". Returning from a picker
 * with REQUEST_SEND sends one Hyphenate message per chosen recipient. pendingCount and
 * sendingDialog are set up for the batch before the sends start, and each message reports to a
 * MessageStatusCallback bound to this activity.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrolix.R;
import com.welrolix.ShareHelper;
import com.welrolix.data.entity.ActivityBean;
import com.welrolix.data.entity.UserBean;
import com.welrolix.domain.model.ActivityDetailModel;
import com.welrolix.infrastructure.http.ApiConfig;
import com.welrolix.ui.view.RequestCodes;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.ShareView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.cache.CacheUtils;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.task.LoadRequest;
import com.solravia.android.task.listener.ViewInjectsLoadListener;
import com.solravia.core.executor.TaskManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 活动详情
 */
public class ActivityDetailsActivity extends BaseSearchActivity implements BaseSearchActivity.SearchListener {
    private ActivityDetailModel activityModel;
    ShareView shareView;
    LoadingDialog sendingDialog;
    int pendingCount;
    int retryCount;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("见证详情");
        setRightImage(R.drawable.icon_anboshare_nor);
        setSearchListener(this);

        activityModel = new ActivityDetailModel();
        // The request is built from the "id" extra. ViewInjectsLoadListener fills the content
        // container from activityModel, and success is routed to DetailsLoadCallback.
        TaskManager.getDefaultExecutor().execute(new LoadRequest(activityModel.buildDetailRequest(ActivityLauncher.getExtras().getString("id")),
                (LoadRequest.LoadListener) new ViewInjectsLoadListener(getContentContainer(), activityModel).setOnSuccessListener(new DetailsLoadCallback(this))));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理分享回调
        ShareHelper.from(this).handleActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == RequestCodes.REQUEST_SEND) {
            // Reads the recipient map from the "datas" extra. Keys are chat ids and values are
            // chat types.
            SerializableMap serializableMap = (SerializableMap) data.getSerializableExtra("datas");
            Map<String, Integer> map = serializableMap.getMap();

            // pendingCount is set to the number of recipients before any message is sent, for
            // example 3 for three chosen contacts. The dialog is shown before the loop starts.
            pendingCount = map.size();
            sendingDialog = new LoadingDialog(this, null, "发送中...", null, new SendCompleteCallback(this), false, true, false);
            sendingDialog.show();
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                sendCollectionMessage(entry.getValue(), entry.getKey());
            }
        }
    }

    /**
     * Builds a "[见证]" text message whose attributes carry the activity's title, icon, subject and
     * id, plus the current user's display name and avatar, then hands it to EMClient for sending.
     * Type 2 makes it a group chat; any other value makes it a one-to-one chat.
     */
    private void sendCollectionMessage(int type, String toChatUserId) {
        ActivityBean activity = activityModel.activity;
        EMMessage message = EMMessage.createTxtSendMessage("[见证]", toChatUserId);
        if (2 == type) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else {
            message.setChatType(EMMessage.ChatType.Chat);
        }
        message.setAttribute("title", activity.getTitle());
        message.setAttribute("iconImg", activity.getIconImg());
        message.setAttribute("subject", activity.getSubject());
        message.setAttribute("state", "collection");
        message.setAttribute("collectionType", "collection_activity");
        message.setAttribute("collection_id", activity.getId());
        // 设置用户信息
        EaseUser user = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        message.setAttribute("username", user.getShow_name());
        message.setAttribute("head_image", user.getAvatar());
        message.setMessageStatusCallback(new MessageStatusCallback(this));
        // 发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override public void onRightButtonClick(View v) {
        // shareView stays null until the details have loaded, so sharing is refused with a toast
        // until then.
        if (shareView == null) {
            DimenUtils.showToast("请等见证堂加载完成后再分享");
        } else {
            String shareTitle = activityModel.activity.getTitle();
            String shareDescription = activityModel.activity.getSubject();
            String shareImageUrl = "http://upload.example/" + activityModel.activity.getIconImg();
            String shareUrl = ApiConfig.BASE_URL + "Weixin/Pgs/pgsdetails?pgs_id=" + activityModel.activity.getId();
            // The sharer's id is appended only when a UserBean is cached. For example, pgs_id=7
            // with user 42 gives "...pgs_id=7&share_user_id=42".
            if (CacheUtils.getCached(UserBean.class) != null) {
                shareUrl += "&share_user_id=" + CacheUtils.getCached(UserBean.class).getId();
            }
            // A single tap calls all six share targets in turn, including copying the link, with
            // the same title, image and URL.
            ShareHelper.from(this).shareToWeChat(this, shareTitle, shareDescription, shareImageUrl, shareUrl);
            ShareHelper.from(this).shareToWeChatMoments(this, shareTitle, shareImageUrl, shareUrl);
            ShareHelper.from(this).shareToQQ(this, shareTitle, shareDescription, shareImageUrl, shareUrl);
            ShareHelper.from(this).shareToQZone(this, shareTitle, shareDescription, shareImageUrl, shareUrl);
            ShareHelper.from(this).shareToWeibo(this, shareTitle, shareImageUrl, shareUrl);
            ShareHelper.from(this).copyLink(this, shareUrl);
        }
    }


    @Override public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause so Umeng can time the page session.
        MobclickAgent.onResume(this);
    }


    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
