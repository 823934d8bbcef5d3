/*
 * Package-private EMCallBack whose success, error and progress methods all do nothing.
 */
package com.welrolix.model2;

import com.hyphenate.EMCallBack;

/**
 * 清除会话时登出聊天的回调：结果不影响本地清除，不做处理
 */
class ChatLogoutCallback implements EMCallBack {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
