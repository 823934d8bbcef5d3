/*
 * Message handler that applies a JPush alias on the handler's thread: a message with what 1001
 * carries the alias string in obj, which goes to JPush with no tags and the owner's alias
 * callback, and that callback may repost the same message later.
 */
package com.welrolix.page;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.solravia.android.extends_ui.activity.ActivityLauncher;

class AliasHandler extends Handler {
    final MobileLoginModel owner;

    AliasHandler(MobileLoginModel o) {
        owner = o;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other message code is ignored.
        switch (msg.what) {
            case 1001:
                // 调用 JPush 接口来设置别名。
                JPushInterface.setAliasAndTags(ActivityLauncher.getContext(),
                        (String) msg.obj,
                        null,
                        owner.aliasCallback);
                break;
            default:
                break;
        }
    }
}
