/*
 * Chat-logout callback whose success, error and progress methods are all empty, so the outcome of
 * the logout never reaches the task.
 */
package com.welrolix.page;

import com.hyphenate.EMCallBack;

/**
 * 重置密码后登出聊天的回调：密码已重置成功，聊天登出的结果不影响任务结果，不做处理
 */
class LogoutCallback implements EMCallBack {
    final ResetPasswordTask task;

    LogoutCallback(ResetPasswordTask task) {
        this.task = task;
    }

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
