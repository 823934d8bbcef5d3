/*
 * Opens a live room and lets the viewer share it by chat message. onCreate runs liveData's enter
 * task for the liveId extra on the default executor, with an inline loader filling the content
 * frame. When the share picker returns, each chosen contact or group gets one invite message built
 * from the loaded room. A loading dialog stays open while the invites are sent, and each message's
 * status goes to LiveShareCallback.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.page.LiveRoomModel;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.SharePopupWindow;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

import java.util.Map;

@Layout(id = R.layout.activity_live)
public class LiveActivity extends BaseActivity {
    @ViewById(id = R.id.contentFL)
    private FrameLayout contentLayout;
    /**
     * selectedCount, shareIndex and shareFailed are package-private, so other classes in this
     * package, such as the listener and callback classes built here, can reach them.
     */
    LoadingDialog shareDialog;
    int selectedCount;
    int shareIndex;
    boolean shareFailed;// 分享时有一条发送失败
    private LiveRoomModel liveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        liveData = new LiveRoomModel();
        TaskManager.getDefaultExecutor().execute(new WorkTask(liveData.createEnterTask(ActivityLauncher.getExtras().getString("liveId")), new InlineDataLoader(contentLayout, liveData)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first forwarded to ShareManager; only an OK result from the share picker
        // goes on to send invites.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == SharePopupWindow.requestCode) {
            SerializableMap serializableMap = (SerializableMap) data.getSerializableExtra("datas");
            // Keys are usernames and values are chat types; selectedCount records how many invites
            // are about to be sent, for example 3 chosen entries give 3 messages.
            Map<String, Integer> usernames = serializableMap.getMap();
            selectedCount = usernames.size();

            shareDialog = new LoadingDialog(this, null, "", null, new LiveShareDialogListener(this), false, true, false);
            shareDialog.show();

            for (Map.Entry<String, Integer> entry : usernames.entrySet()) {
                sendLiveInvite(entry.getValue(), entry.getKey());
            }
        }
    }

    /**
     * 发送直播邀请
     *
     * @param chatType 2：群聊，其他为个人聊天
     * @param username 用户名
     */
    private void sendLiveInvite(int chatType, String username) {
        // liveData.room must already be loaded, since the title, host email and image are read
        // from it.
        String title =  liveData.room.getTitle();
        String subject =  String.format("「%s」正在直播，快来一起看", liveData.room.getUser().getEmail());
        String iconImg =  liveData.room.image;
        EMMessage message = EMMessage.createTxtSendMessage("", username);
        // Chat type 2 sends to a group; any other value sends to a single user.
        if (2 == chatType) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else {
            message.setChatType(EMMessage.ChatType.Chat);
        }
        message.setAttribute("title", title);
        message.setAttribute("iconImg", iconImg);
        message.setAttribute("subject", subject);
        // The invite details travel as message attributes, with the scheme link built from the
        // room's stream id.
        message.setAttribute("scheme", "anfoukeji://liveDetail/"+ liveData.room.getStreamId());
        message.setAttribute("state", "href");

        EaseUser currentUser = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        message.setAttribute("username", currentUser.getShow_name());// 昵称
        message.setAttribute("head_image", currentUser.getAvatar());// 头像

        // The status callback is set before sendMessage, so each message's outcome reaches
        // LiveShareCallback.
        message.setMessageStatusCallback(new LiveShareCallback(this));
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
