/*
 * Crop aspect ratio. The chained setters fill fields that ActivityLauncher.crop reads directly.
 */
package com.solravia.android.extends_ui.activity;

/**
 * 拍照或选图后裁剪的宽高比
 */
public class LaunchParams {
    int aspectX;
    int aspectY;

    public LaunchParams setAspectX(int aspectX) {
        this.aspectX = aspectX;
        return this;
    }

    public LaunchParams setAspectY(int aspectY) {
        this.aspectY = aspectY;
        return this;
    }
}
