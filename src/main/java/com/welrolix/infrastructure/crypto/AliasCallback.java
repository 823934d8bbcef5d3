/*
 * Handles a JPush alias result: code 0 needs nothing, and code 6002 schedules the same alias to be
 * sent again.
 */
package com.welrolix.infrastructure.crypto;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
    final SessionManager.AliasHandler aliasHandler;

    AliasCallback(SessionManager.AliasHandler aliasHandler) {
        this.aliasHandler = aliasHandler;
    }

    @Override
    public void gotResult(int i, String s, Set<String> set) {
        switch (i) {
            case 0:
                break;
            case 6002:
                // Posts message 1001 with alias s after 1000 * 60 = 60000 ms; AliasHandler
                // re-registers msg.obj with a new AliasCallback, so this repeats each minute while
                // 6002 keeps coming back.
                aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(1001, s), 1000 * 60);
                break;
        }
    }

}
