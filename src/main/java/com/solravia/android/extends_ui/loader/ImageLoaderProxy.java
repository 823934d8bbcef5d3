/*
 * Public, single entry point to image loading. One eagerly created instance forwards every call
 * unchanged to a package-private ImageLoaderImpl, so callers outside the package use
 * ImageLoaderProxy.getInstance() rather than the interface or the implementation.
 */
package com.solravia.android.extends_ui.loader;

import android.widget.ImageView;

/**
 * 图片加载器代理类
 */
public final class ImageLoaderProxy implements ImageLoader {
    /**
     * Created when the class loads, so getInstance needs no locking and always returns this same
     * object.
     */
    private static ImageLoaderProxy INSTANCE = new ImageLoaderProxy();
    private ImageLoader loader;

    private ImageLoaderProxy() {
        // The only place the implementation is chosen; changing it here changes every display and
        // cache call.
        loader = new ImageLoaderImpl();
    }

    public static ImageLoaderProxy getInstance() {
        return INSTANCE;
    }

    @Override
    public void display(String url, ImageView iv) {
        loader.display(url, iv);
    }

    @Override
    public void display(String url, ImageView iv, FilterTransformation transformation) {
        loader.display(url, iv, transformation);
    }

    @Override
    public void display(String url, int defaultImage, ImageView iv) {
        loader.display(url, defaultImage, iv);
    }

    @Override
    public void display(String url, int defaultImage, ImageView iv, boolean animate) {
        loader.display(url, defaultImage, iv, animate);
    }

    @Override
    public void display(String url, int defaultImage, ImageView iv, FilterTransformation transformation) {
        loader.display(url, defaultImage, iv, transformation);
    }

    @Override
    public void display(String url, int defaultImage, ImageView iv, FilterTransformation transformation, boolean animate) {
        loader.display(url, defaultImage, iv, transformation, animate);
    }

    @Override
    public void clearDiskCache() {
        // The implementation's thread rules still apply when called through the proxy.
        loader.clearDiskCache();
    }

    @Override
    public void clearMemoryCache() {
        loader.clearMemoryCache();
    }

    @Override
    public long getCacheSize() {
        return loader.getCacheSize();
    }
}
