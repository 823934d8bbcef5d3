package com.solravia.android.extends_ui.image;

import android.widget.ImageView;

/**
 * 图片加载回调接口
 */
public interface ImageCallback {
    /**
     * 图片加载完成后开始执行这个方法
     */
    void onImageLoaded(ImageView view);
}
