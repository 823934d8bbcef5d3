/*
 * Builds, without starting, a 300 ms animator that moves the view's translationY from the full
 * screen height in pixels to 0.
 */
package com.solravia.android.extends_ui.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 弹层内容的动画：从底部滑入
 */
public class DialogContent {
    private final View content;

    public DialogContent(View content) {
        this.content = content;
    }

    public Animator createAnimator() {
        int height = content.getResources().getDisplayMetrics().heightPixels;
        return ObjectAnimator.ofFloat(content, "translationY", height, 0).setDuration(300);
    }
}
