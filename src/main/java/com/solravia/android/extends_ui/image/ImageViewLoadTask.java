/*
 * Worker-thread task that brings one image request to its ImageView. run reads the ImageCache
 * state once and takes one of three paths. A memory hit goes straight to loadFromCache, a disk hit
 * decodes inline, and a miss downloads inline with LoadTask and then decodes through onSuccess.
 * After a successful decode the frames are read back from the memory cache and optionally passed
 * through the BitmapFilter. Every outcome is posted to the UI thread as ShowLoadingTask,
 * ShowResultTask or ShowErrorTask, which read the package-visible fields such as imageView,
 * resource, cacheKey and listener.
 */
package com.solravia.android.extends_ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.solravia.android.extends_ui.filter.BitmapFilter;
import com.solravia.android.loader.UiTask;

import java.util.ArrayList;
import java.util.List;

/** UI任务（向ImageView中逐个赋值图片的） */
class ImageViewLoadTask extends UiTask implements LoadTask.LoadCallback, DecodeTask.DecodeListener {
    Context context;
    private String url;
    ImageView imageView;
    private boolean keepInMemory;
    private boolean keepFile;
    private int width;
    private int height;
    int loadingResId;
    int errorResId;
    String cacheKey;
    private boolean gifAnimated;
    private BitmapFilter transformer;

    ImageCallback imageCallback;
    int state;// 执行程序时的缓存状态,被解码器执行一个任务后可能会改变状态，因此单开
    /**
     * Frames to show; applyTransform may replace them with a filtered copy, and they stay null
     * when the cache entry is gone.
     */
    FrameHolder resource;
    LoadTaskCallback listener;// 当前任务回调

    ImageViewLoadTask(ImageRequest request) {
        this.context = request.getContext();
        this.url = request.getUrl();
        this.imageView = request.getImageView();
        this.keepInMemory = request.isKeepInMemory();
        this.keepFile = request.isKeepFile();
        this.width = request.getWidth();
        this.height = request.getHeight();
        this.loadingResId = request.getLoadingResId();
        this.errorResId = request.getErrorResId();
        // This is the same text ImageCache hashes into its memory key.
        this.cacheKey = url + "#" + width + "#" + height;
        // The tag is written when the task is built, so the most recently created task for a view
        // overwrites earlier tags.
        this.imageView.setTag(cacheKey);// 目前正在被后台线程执行的View的缓存URL
        this.gifAnimated = request.isGifAnimated();
        this.transformer = request.getTransformer();
        this.imageCallback = request.getCallback();
    }

    @Override
    public void run() {
        // The state is read once. Every path ends in showResult or showError, and both post to the
        // UI thread and then report completion.
        state = ImageCache.getInstance().getState(url, width, height);
        Log.i("tag", "start position:" + state);
        switch (state) {
            case ImageCache.STATE_IN_MEMORY:// 缓存完全命中，直接赋值ImageView
                loadFromCache();
                break;
            case ImageCache.STATE_ON_DISK:
                Log.i("tag", "middle position:" + state);
                // The placeholder is posted before the blocking decode so the view shows
                // loadingResId meanwhile; a memory hit skips it.
                showLoading();
                DecodeTask decodeTask = new DecodeTask(url, width, height, gifAnimated);
                decodeTask.setListener(this);
                decodeTask.run();// 当前已经在线程池中，不需要再相同的线程池中提交任务，否则会出现线程死锁
                break;
            case ImageCache.STATE_MISSING:// 两层缓存完全没有命中，只能先下载
                showLoading();
                LoadTask loadTask = new LoadTask(url);
                loadTask.setCallback(this);
                loadTask.run();// 当前已经在线程池中，不需要再相同的线程池中提交任务，否则会出现线程死锁
                break;
        }
        Log.i("tag", "end position:" + state);
    }

    @Override
    public void onSuccess(LoadTask task) {// 下载成功
        // A successful download continues with the same inline DecodeTask as the on-disk case.
        DecodeTask decodeTask = new DecodeTask(url, width, height, gifAnimated);
        decodeTask.setListener(this);
        decodeTask.run();// 当前已经在线程池中，不需要再相同的线程池中提交任务，否则会出现线程死锁
    }
    @Override
    public void onFailure(LoadTask task) { showError(); }// 下载失败

    @Override
    public void onDecodeSuccess(DecodeTask task) {// 解码成功，从缓存中取出那个数据即可
        // The file is removed only after decoding, because decoding reads from it. deleteFile
        // looks only in the cache directory, so a local original file stays.
        if (!keepFile) {// 在磁盘上删除该文件的缓存
            ImageCache.getInstance().deleteFile(url);
        }
        loadFromCache();
    }
    @Override
    public void onDecodeFailure(DecodeTask task) { showError(); }// 解码失败，说明原图有问题

    private void showLoading() {
        post(new ShowLoadingTask(this));
    }

    private void showError() {
        post(new ShowErrorTask(this));
    }

    private void loadFromCache() {// 从缓存中取出数据并加载为IamgeView的图片（若开启了转化器，则加载为处理后的图片）
        // The entry is fetched before it is removed, so the task keeps its own reference when
        // keepInMemory is false. It is null if the entry was evicted since the state check, and
        // ShowResultTask then shows nothing.
        resource = ImageCache.getInstance().getFromMemory(url, width, height);
        // Removing the entry after fetching it means that a later request with the same URL and
        // size misses memory.
        if (!keepInMemory) {// 没有缓存的必要了，从内存中移除
            ImageCache.getInstance().removeFromMemory(url, width, height);
        }
        // applyTransform reads the owner of the resource, so it runs only with a non-null
        // resource.
        if (transformer == null || resource == null) {
            showResult();
        } else {
            applyTransform();
        }
    }

    private void applyTransform() {// 加载为处理后的图片
        // The owner ImageInfo supplies the MIME type that decides between the GIF and static
        // branches.
        ImageInfo oldInfo = resource.getOwner();
        // This matches the branch in ImageCache.load: only animated GIF requests are stored as
        // GifImage, and all others as BitmapFrame, so the casts below hold.
        if (gifAnimated && oldInfo.getMimeType().equals(ImageInfo.MIME_GIF)) {// gif
            GifImage oldGifResource = (GifImage) resource;
            List<GifFrame> newFrames = new ArrayList<GifFrame>();
            for (GifFrame oldFrame : oldGifResource.getFrames()) {
                // Frames are transformed on this worker thread, each keeping its delay. The cached
                // original frames are left untouched.
                Bitmap newBitmap = transformer.apply(oldFrame.getBitmap());
                GifFrame newFrame = new GifFrame(newBitmap, oldFrame.getDelay());
                newFrames.add(newFrame);
            }
            GifImage newGifResource = new GifImage(newFrames);
            newGifResource.setOwner(oldInfo);
            // The filtered copy replaces resource only for this task; the cache keeps the
            // unfiltered frames, so every request with a filter applies it again.
            resource = newGifResource;
        } else {// static
            BitmapFrame oldBitmapResource = (BitmapFrame) resource;
            BitmapFrame newBitmapResource = new BitmapFrame();
            newBitmapResource.setBitmap(transformer.apply(oldBitmapResource.getBitmap()));
            // The new resource shares the original ImageInfo, so its size still describes the
            // untransformed image.
            newBitmapResource.setOwner(oldInfo);
            resource = newBitmapResource;
        }
        showResult();
    }

    private void showResult() {
        post(new ShowResultTask(this));
    }

    void setListener(LoadTaskCallback listener) {
        // The posted UI tasks read this field directly when they report completion.
        this.listener = listener;
    }

    String getUrl() {
        return url;
    }

    /**
     * Called on the UI thread when a task finishes, so the loader can start the next waiting
     * request for the same URL.
     */
    interface LoadTaskCallback {
        void onTaskComplete(ImageViewLoadTask task);
    }
}
