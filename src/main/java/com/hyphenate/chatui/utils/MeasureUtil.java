/*
 * Reads the screen size from system resources, so no Context is needed.
 */
package com.hyphenate.chatui.utils;

import android.content.res.Resources;

/**
 * Screen measures.
 */
public class MeasureUtil {

    /** The screen width in pixels. */
    public static int getScreenWidth() {
        // The value follows the current orientation, so in landscape it is the longer side.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
