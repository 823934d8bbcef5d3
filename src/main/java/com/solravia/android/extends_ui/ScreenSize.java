/*
 * Immutable pixel width and height. The package-private constructor limits creation to this
 * package, as in DimenUtils.getScreenSize.
 */
package com.solravia.android.extends_ui;

/**
 * 屏幕尺寸（像素）
 */
public final class ScreenSize {
    private final int width;
    private final int height;

    ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
