/*
 * Manages the signed-in user's session: saveUser caches the user, ensureChatLogin logs the chat
 * client in as that user, and setAlias registers the user id as a JPush alias. Alias calls go
 * through a Handler on the main looper, so AliasCallback can post a retry after a delay.
 */
package com.welrolix.infrastructure.crypto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.welrolix.model2.User;
import com.welrolix.infrastructure.local.entity.UserInfo;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.db.HuanXinDBManager;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

public class SessionManager {
    /**
     * Bound to the main looper, so handleMessage always runs on the main thread.
     */
    private Handler aliasHandler = new AliasHandler();

    class AliasHandler extends Handler {
        public AliasHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            JPushInterface.setAliasAndTags(ActivityLauncher.getContext(), (String) msg.obj, null, new AliasCallback(this));
        }
    }

    public void saveUser(User user) {
        UserInfo u = new UserInfo();
        u.id = user.getUserId();
        // The nickname is stored in the UserInfo field anfoucookie; User and UserInfo are cached
        // as two separate entities.
        u.anfoucookie = user.getNickname();

        EntityCache.save(user);
        EntityCache.save(u);
    }

    /**
     * Logs in when there is no earlier session and no connection. If another account is logged in,
     * it logs out first and then logs in. If the same account is logged in, it does nothing.
     */
    public void ensureChatLogin(User user) {
        if (!EMClient.getInstance().isLoggedInBefore() && !EMClient.getInstance().isConnected()) {
            loginChat(user);
        } else if (!EMClient.getInstance().getCurrentUser().equals(user.getUserId())) {
            EMClient.getInstance().logout(true);
            loginChat(user);
        }
    }


    public void setAlias(User user) {
        aliasHandler.sendMessage(aliasHandler.obtainMessage(1001, user.getUserId()));
    }

    private void loginChat(User user) {
        HuanXinDBManager.getInstance().closeDB();
        HuanXinHelper.getInstance().setCurrentUserName(user.getUserId());
        EMClient.getInstance().login(user.getUserId(), user.getCompany(), new LoginCallback(this, user));
    }

}
