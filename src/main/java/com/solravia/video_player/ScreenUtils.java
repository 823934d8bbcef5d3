/*
 * Reads the pixel width and height from the activity's current display metrics on every call, so
 * the values follow rotation; the private constructor stops instances.
 */
package com.solravia.video_player;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 当前屏幕（随横竖屏变化）的宽高
 */
class ScreenUtils {
    private ScreenUtils() { }

    static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    static int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }
}
