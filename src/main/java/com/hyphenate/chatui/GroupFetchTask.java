/*
 * Runs on TaskManager's default executor when HuanXinHelper.asyncFetchGroupsFromServer queues it.
 * A blocking server call refreshes the joined groups, then the optional callback hears onError(-1,
 * message) on failure or onSuccess otherwise, on the executor thread.
 */
package com.hyphenate.chatui;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.solravia.core.executor.Task;

/**
 * Reloads the groups the logged-in user belongs to from the IM server, then tells the callback.
 */
class GroupFetchTask extends Task {
    private final EMCallBack callback;

    GroupFetchTask(EMCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
        } catch (HyphenateException e) {
            if (callback != null) {
                callback.onError(-1, e.getMessage());
            }
            // Returning here keeps onSuccess from firing after onError.
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
