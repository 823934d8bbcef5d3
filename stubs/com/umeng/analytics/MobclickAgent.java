// Stand-in for the Umeng analytics SDK (not served by any registry): does nothing, see README.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Every method here is empty, whereas Umeng records these calls.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
    }
}
