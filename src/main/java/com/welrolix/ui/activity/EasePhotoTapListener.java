/*
 * Closes the photo viewer on a tap by sending a back press to the hosting activity.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.view.View;

import com.hyphenate.chatui.widget.photoview.PhotoViewAttacher;

/**
 * 点击大图：关闭图片浏览页
 */
class EasePhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final MultiPicArticleDetailActivity.PhotoPagerAdapter adapter;

    EasePhotoTapListener(MultiPicArticleDetailActivity.PhotoPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The cast assumes the view's context is an Activity; any other context type throws
     * ClassCastException.
     */
    @Override
    public void onPhotoTap(View view, float x, float y) {
        ((Activity) view.getContext()).onBackPressed();
    }
}
