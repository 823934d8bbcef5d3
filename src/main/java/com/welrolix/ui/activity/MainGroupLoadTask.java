/*
 * Fetches the joined groups from the server on the thread that MainMessageListener starts, then
 * asks MainActivity to refresh. A HyphenateException skips the refresh and only prints its stack
 * trace.
 */
package com.welrolix.ui.activity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class MainGroupLoadTask implements Runnable {
    final MainMessageListener task;

    MainGroupLoadTask(MainMessageListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
            task.activity.refreshOnUiThread();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }

    }
}
