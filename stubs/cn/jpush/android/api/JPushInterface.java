// Stand-in for the JPush SDK (not served by any registry): no push service; setting an alias
// reports success (code 0) to the callback, see README.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public final class JPushInterface {

    private JPushInterface() {
    }

    /**
     * The callback runs at once on the calling thread, whereas the SDK reports back later.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
