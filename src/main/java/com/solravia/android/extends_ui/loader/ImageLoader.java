package com.solravia.android.extends_ui.loader;

import android.widget.ImageView;

/**
 * 图片加载器接口
 */
interface ImageLoader {
    /**
     * 加载图片
     */
    public void display(final String url, final ImageView iv);
    /**
     * 加载图片，带变换
     */
    public void display(final String url, final ImageView iv, final FilterTransformation transformation);
    /**
     * 添加占位图
     */
    public void display(final String url, int defaultImage, final ImageView iv);
    /**
     * 添加占位图
     * @param animate 是否按图片比例调整控件高度
     */
    public void display(final String url, int defaultImage, final ImageView iv, boolean animate);
    /**
     * 添加占位图，带变换
     */
    public void display(final String url, int defaultImage, final ImageView iv, FilterTransformation transformation);
    /**
     * 添加占位图，带变换
     * @param animate 是否按图片比例调整控件高度
     */
    public void display(final String url, int defaultImage, final ImageView iv, FilterTransformation transformation, boolean animate);
    /** 清除磁盘缓存，调用本方法前，必须在工作线程上 */
    public void clearDiskCache();
    /** 清除内存缓存，调用本方法前，必须在主线程上 */
    public void clearMemoryCache();
    /** 获取缓存大小, 单位为B */
    public long getCacheSize();
}
