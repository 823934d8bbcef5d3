/*
 * Receives the result of a JPush alias request. Code 0 ends the attempt. Code 6002 reposts the
 * alias through the owner's handler as message 1001 after 60 seconds, so the request repeats until
 * another code comes back. Any other code ends the attempt with no retry.
 */
package com.welrolix.page;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class JPushAliasCallback implements TagAliasCallback {
    final MobileLoginModel owner;

    JPushAliasCallback(MobileLoginModel o) {
        owner = o;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        String logs;
        switch (code) {
            case 0:
                break;
            case 6002:
                owner.handler.sendMessageDelayed(owner.handler.obtainMessage(1001, alias), 1000 * 60); /* 60秒后重新尝试 */
                break;
            default:
                logs = "Failed with errorCode = " + code;
        }
    }
}
