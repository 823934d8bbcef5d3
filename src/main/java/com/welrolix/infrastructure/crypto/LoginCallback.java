/*
 * Chat-login callback created by SessionManager.loginChat. On success it loads groups and
 * conversations and fills the current user's chat profile from the app User. It then requests the
 * contact list, with results going to FriendListCallback and failures to ErrorCallback.
 */
package com.welrolix.infrastructure.crypto;

import com.welrolix.model2.User;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;

class LoginCallback implements EMCallBack {
    final SessionManager owner;
    final User user;

    LoginCallback(SessionManager owner, User user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        // The email is used both as the chat nickname and as show_name, province is set as the
        // avatar, and userId as the name.
        EMClient.getInstance().updateCurrentUserNick(user.getEmail());
        EaseUser eUser = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        eUser.setShow_name(user.getEmail());
        eUser.setAvatar(user.getProvince());
        eUser.setName(user.getUserId());
        HuanXinHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(eUser);
        HttpHelper.getInstance().getContacts(new FriendListCallback(this), new ErrorCallback(this));//获取好友列表
    }

    @Override
    public void onError(int code, String message) {
    }

}
