/*
 * Gives the view FrameLayout params with full width, wrapped height and bottom gravity, then
 * returns the same view; the gravity only applies inside a FrameLayout.
 */
package com.solravia.android.extends_ui.content;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 弹层内容：宽度充满屏幕、贴在底部的视图
 */
public class DialogContent {
    private final View content;

    public DialogContent(View content) {
        this.content = content;
    }

    public View build() {
        content.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return content;
    }
}
