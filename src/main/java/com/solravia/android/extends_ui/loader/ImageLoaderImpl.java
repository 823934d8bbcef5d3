/*
 * Loads images into ImageViews through Glide and manages its caches. Every display overload
 * forwards to loadImage, defaulting to no placeholder resource, no transformation and no height
 * adjustment. When adjustment is on, ImageLoadListener records each first-loaded image's size in
 * ImageSizeRegistry. adjustHeight reads that size back to set the view's height from its width.
 * The cache methods check the calling thread before they touch Glide.
 */
package com.solravia.android.extends_ui.loader;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

import java.io.File;

class ImageLoaderImpl implements ImageLoader {

    @Override
    public void display(String url, ImageView iv) {
        loadImage(iv.getContext(), url, 0, iv, null, false);
    }

    @Override
    public void display(String url, ImageView iv, FilterTransformation transformation) {
        loadImage(iv.getContext(), url, 0, iv, transformation, false);
    }

    @Override
    public void display(String url, int defaultImage, ImageView iv) {
        loadImage(iv.getContext(), url, defaultImage, iv, null,false);
    }

    @Override
    public void display(String url, int defaultImage, ImageView iv, boolean animate) {
        loadImage(iv.getContext(), url, defaultImage, iv, null, animate);
    }

    @Override
    public void display(String url, int defaultImage, ImageView iv, FilterTransformation transformation) {
        loadImage(iv.getContext(), url, defaultImage, iv, transformation, false);
    }

    @Override
    public void display(String url, int defaultImage, ImageView iv, FilterTransformation transformation, boolean animate) {
        loadImage(iv.getContext(), url, defaultImage, iv, transformation, animate);
    }

    @Override
    public void clearDiskCache() {
        if(Looper.myLooper()== Looper.getMainLooper()){
            throw new IllegalStateException("clear disk cache run only in background thread");
        }
        Glide.get(ActivityLauncher.getContext().getApplicationContext()).clearDiskCache();
    }

    @Override
    public void clearMemoryCache() {
        if(Looper.myLooper()!= Looper.getMainLooper()){
            throw new IllegalStateException("clear memory cache run only in main thread");
        }
        Glide.get(ActivityLauncher.getContext().getApplicationContext()).clearMemory();
    }

    @Override
    public long getCacheSize() {
        // Size in bytes of Glide's photo cache directory, summed over nested folders.
        return directorySize(Glide.getPhotoCacheDir(ActivityLauncher.getContext().getApplicationContext()));
    }

    /** 从网络或缓存中加载图片 */
    private void loadImage(Context context, String url, int defaultImage,
                           final ImageView iv, FilterTransformation transformation, boolean animate) {
        // Glide is bound to the application context, so the request follows the application's
        // lifecycle rather than the view's activity.
        Context applicationContext = context.getApplicationContext();
        if (animate) {
            // Applies a size recorded by an earlier load of the same URL in this context before
            // the new request starts, so the view can take its final height early.
            adjustHeight(iv, url);
        }
        DrawableRequestBuilder<String> request = Glide
                .with(applicationContext)
                .load(url)
                ;
        // A value of 0 or less keeps the view's current drawable showing as the placeholder.
        if (defaultImage <= 0) {
            request.placeholder(iv.getDrawable());
        } else {
            request.placeholder(defaultImage);
        }

        if (null != transformation) {
            request.transform(new BitmapTransformation[]{transformation});
        }

        // 本地文件不做磁盘缓存
        if (url.startsWith("/")) {
            request.diskCacheStrategy(DiskCacheStrategy.NONE);
        } else {
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        }

        request.listener(new ImageLoadListener(this, animate, iv));

        request.into(iv);
    }

    // 按记录的图片宽高比例调整高度
    synchronized void adjustHeight(ImageView imageView, String uri) {
        ImageSize size = ImageSizeRegistry.getInstance().findImageSize(imageView.getContext(), uri);

        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Skips when nothing is recorded for this URL, when the view has no layout params, or when
        // it has not been measured yet.
        if ((size == null) || (lp == null) || ((imageView.getWidth() <= 0))) {
            return;
        }

        // Keeps the recorded aspect ratio: a recorded 800x600 with a view 400 wide gives 300.
        int height = size.getHeight() * imageView.getWidth() / size.getWidth();
        lp.height = height;
        imageView.setLayoutParams(lp);
    }

    // 返回目录大小
    private static long directorySize(File directory) {
        long result = 0;
        // Recurses into subfolders and adds up file lengths.
        File[] fileList = directory.listFiles();
        for (File file : fileList) {
            if (file.isDirectory()) {
                result += directorySize(file);
            } else {
                result += file.length();
            }
        }
        return result;
    }

    /**
     * Inner (non-static) class, so it is created through an ImageLoaderImpl instance as owner.new
     * ImageSize(); it holds a URL and the image's intrinsic width and height.
     */
    class ImageSize {
        private String path;
        private int width;
        private int height;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }


}
