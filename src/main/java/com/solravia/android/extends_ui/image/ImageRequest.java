/*
 * Describes one load of an image URL into an ImageView. It carries the decode size, whether to
 * keep the result in memory and on disk, loading and error resources, GIF playback, a bitmap
 * filter and a completion callback. The constructor fixes the size from the screen, and chained
 * setters adjust the rest before ImageLoader.load consumes the request.
 */
package com.solravia.android.extends_ui.image;

import android.content.Context;
import android.widget.ImageView;

import com.solravia.android.environment.AppContext;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.ScreenSize;
import com.solravia.android.extends_ui.filter.BitmapFilter;

/** 图片加载请求 */
public final class ImageRequest {
    private Context context;
    private String url;
    private ImageView imageView;
    private boolean keepInMemory;               // 该请求缓存至内存侧，可直接阅后即焚，无需缓存再程序中
    private boolean keepFile;                   // 该请求缓存至磁盘上，可直接阅后即焚，无需缓存再磁盘上
    /**
     * Used as decode bounds and as part of the memory cache key, so they must match between a load
     * and later lookups.
     */
    private int width;
    private int height;
    /**
     * Zero, the default, means none; ShowLoadingTask and PendingRequests set a resource only when
     * it is above zero.
     */
    private int loadingResId;                   // 解析完成之前展示的图片资源
    /**
     * Same rule as loadingResId: ShowErrorTask skips zero.
     */
    private int errorResId;                     // 解析失败后展示的图片资源
    private boolean gifAnimated;                // 默认情况下只展现第一帧，传true时播放GIF
    private BitmapFilter transformer;
    private ImageCallback callback;             //图片加载完成后的回调

    public ImageRequest(Context context, String url, ImageView imageView, int powRadix) {
        this.context = context;
        this.url = url;
        this.imageView = imageView;
        this.keepInMemory = true;// 默认在内存中缓存一份
        this.keepFile = true;// 默认在磁盘上缓存一份
        // Values below one, zero included, are raised to one, which also prevents division by zero
        // below.
        if (powRadix < 1) {
            powRadix = 1;
        }
        ScreenSize screenSize = DimenUtils.getScreenSize(AppContext.getApplication());
        // This is integer division of the screen size: a 1080x1920 screen with powRadix 2 gives
        // 540x960, and powRadix 3 gives 360x640.
        this.width = screenSize.getWidth() / powRadix;// 默认取屏幕宽度，这样防止图片过大生成过大的因素存在
        this.height = screenSize.getHeight() / powRadix;// 默认取屏幕高度，这样防止图片过大生成过大的因素存在
    }

    /**
     * Setters return this for chaining. ImageViewLoadTask copies every value at construction, so changes
     * made after load have no effect.
     */
    public ImageRequest setKeepInMemory(boolean keepInMemory) {
        this.keepInMemory = keepInMemory;
        return this;
    }
    public ImageRequest setKeepFile(boolean keepFile) {
        this.keepFile = keepFile;
        return this;
    }
    public ImageRequest setLoadingResId(int loadingResId) {
        this.loadingResId = loadingResId;
        return this;
    }
    public ImageRequest setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }
    public ImageRequest setGifAnimated(boolean gifAnimated) {
        this.gifAnimated = gifAnimated;
        return this;
    }
    public ImageRequest setTransformer(BitmapFilter transformer) {
        this.transformer = transformer;
        return this;
    }
    public ImageRequest setCallback(ImageCallback callback) {
        this.callback = callback;
        return this;
    }

    Context getContext() { return context; }
    String getUrl() { return url; }
    ImageView getImageView() { return imageView; }
    boolean isKeepInMemory() { return keepInMemory; }
    boolean isKeepFile() { return keepFile; }
    int getWidth() { return width; }
    int getHeight() { return height; }
    int getLoadingResId() { return loadingResId; }
    int getErrorResId() { return errorResId; }
    boolean isGifAnimated() { return gifAnimated; }
    BitmapFilter getTransformer() { return transformer; }
    ImageCallback getCallback() { return callback; }
}
