/*
 * Keeps images at two levels. Downloaded files sit in the picture cache directory, named by a hash
 * of the URL. Decoded frames sit in an LRU memory cache, keyed by a hash of URL, width and height.
 * download fills the disk level; load reads the cached file, or the URL as a local path, and puts
 * a BitmapFrame or GifImage into memory for getFromMemory to return; the remaining methods query
 * or drop entries through the one shared instance.
 */
package com.solravia.android.extends_ui.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.solravia.android.environment.CacheDirectories;
import com.solravia.android.http_client.NetLogger;
import com.solravia.core.util.NumberFormatter;
import com.solravia.core.http_client.FileDownloader;
import com.solravia.core.http_client.GetRequest;
import com.solravia.core.http_client.Response;

import java.io.File;
import java.io.IOException;

/** 图片缓存 */
class ImageCache {
    static final int STATE_IN_MEMORY = 1;       // 缓存在内存中
    static final int STATE_ON_DISK = 2;         // 仅缓存在磁盘上
    static final int STATE_MISSING = 3;         // 不存在任何缓存

    private static final ImageCache INSTANCE = new ImageCache();
    private static final String[] MIME_TYPES = new String[] { ImageInfo.MIME_PNG, ImageInfo.MIME_JPEG, ImageInfo.MIME_GIF };
    private static final File cacheDir = CacheDirectories.pictureCacheDir();

    private final MemoryCache memoryCache;  // 内存级别缓存

    static ImageCache getInstance() { return INSTANCE; }

    private ImageCache() {
        // The LRU budget is one eighth of the VM's maximum heap in bytes, measured by sizeOf
        // below; with a 256 MB limit that is 32 MB.
        memoryCache = new MemoryCache((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    /** 下载文件 */
    void download(String url) throws Exception {
        String fileName = toFileName(url);
        File file = new File(cacheDir, fileName);
        // A file already on disk is taken as complete, so its URL is not fetched again until
        // deleteFile or clear removes it.
        if (!file.exists()) {
            try {
                GetRequest request = new GetRequest(url);
                Response response = new NetLogger().execute(request);
                FileDownloader downloader = new FileDownloader(response);
                downloader.setFile(file);
                downloader.handleResponse();
            } catch (Exception ex) {
                // A failed transfer may leave a partial file; deleting it keeps the exists check
                // above from treating it as a finished download, and the error is then rethrown.
                if (file.exists()) {
                    file.delete();
                }
                throw ex;
            }
        }
    }

    /** 缓存图片 */
    void load(String path, int maxWanted, int maxHight, boolean gifAnimated) throws Exception {// gifAnimated为false时，GIF也只解析第一帧
        String fileName = toFileName(path);
        // Width and height are part of the memory key, so one image requested at two sizes is
        // decoded and held twice, while the disk file is shared.
        String cacheFlag = buildCacheFlag(path, maxWanted, maxHight);
        File file = new File(cacheDir, fileName);
        if (!file.exists()) {// 缓存目录下没有该文件时，直接读取原文件
            file = new File(path);
            if (!file.exists()) {
                throw new IllegalArgumentException("cannot find file:" + path);
            }
        }
        ImageInfo info = ImageUtils.readImageInfo(file.getPath());// file.path可能是本来就存在的原图文件路径，也可能是本APP缓存目录下的图片文件
        // Types not accepted against MIME_TYPES are skipped without error, leaving nothing in
        // memory for this key.
        if (NumberFormatter.contains(info.getMimeType(), MIME_TYPES)) {
            if (gifAnimated && info.getMimeType().equals(ImageInfo.MIME_GIF)) {// 图片是gif格式，尝试解析帧
                try {
                    GifImage gifResource = new GifImage(file);
                    gifResource.setOwner(info);
                    memoryCache.put(cacheFlag, gifResource);
                } catch (IOException ex) {
                    throw new IllegalArgumentException("cannot convert image:" + path, ex);
                }
            } else {// 非gif格式，取第一帧
                // The sampled decode may return null, in which case nothing is cached and no
                // exception is raised.
                Bitmap bitmap = ImageUtils.decodeSampled(file.getPath(), maxWanted, maxHight, info.getWidth(),info.getHeight());
                if (bitmap != null) {
                    // Replaces the file length with the decoded byte count so the memory budget
                    // reflects pixels; a 1080x1920 ARGB_8888 bitmap has 4320 row bytes, giving
                    // 8294400.
                    info.setSize(bitmap.getRowBytes() * bitmap.getHeight());
                    BitmapFrame bitmapResource = new BitmapFrame();
                    bitmapResource.setOwner(info);
                    bitmapResource.setBitmap(bitmap);
                    memoryCache.put(cacheFlag, bitmapResource);
                }
            }
        }
    }

    /** 获取内存图片 */
    FrameHolder getFromMemory(String url, int width, int height) {
        String cacheFlag = buildCacheFlag(url, width, height);
        return (FrameHolder) memoryCache.get(cacheFlag);
    }

    /** 构建缓存标识 */
    private String buildCacheFlag(String url, int width, int height) {
        return NumberFormatter.hash(url + "#" + width + "#" + height);
    }

    /** Url转换为文件名称 */
    private String toFileName(String url){
        return NumberFormatter.hash(url);
    }

    /** 获取缓存状态 */
    int getState(String url, int width, int height){
        String cacheFlag = buildCacheFlag(url, width, height);
        String fileName = toFileName(url);
        if (memoryCache.get(cacheFlag) != null){
            return STATE_IN_MEMORY;
        } else {
            File cacheFile = new File(cacheDir, fileName);
            // The URL is also tried as a local path, so a local image file counts as on disk even
            // without a cached copy.
            File originFile = new File(url);
            if (!cacheFile.exists() && !originFile.exists()){
                return STATE_MISSING;
            }else {// 如果原文件本身就存在，返回图片本地SD卡上的状态
                return STATE_ON_DISK;
            }
        }
    }

    /** 从内存中移除掉一个图片（可能同时有多个不同的imageView等待同一个图片加载，因此为了控制内存，引入一个机制来控制当面图片显示完成后是否缓存） */
    void removeFromMemory(String url, int width, int height) {
        String cacheFlag = buildCacheFlag(url, width, height);
        memoryCache.remove(cacheFlag);
    }

    /** 从磁盘上移除掉一个文件 */
    void deleteFile(String url){
        String fileName = toFileName(url);
        File file = new File(cacheDir, fileName);
        if (file.exists()){
            file.delete();
        }
    }

    /** 清空所有缓存 */
    void clear(){
        for (File file : cacheDir.listFiles()){
            if (file.exists()) {
                file.delete();
            }
        }
        memoryCache.evictAll();
    }

    private class MemoryCache extends LruCache {
        private MemoryCache(int maxSize) { super(maxSize); }
        /**
         * An entry costs its owner's size: decoded bytes for a BitmapFrame, while a GifImage keeps
         * the file length set by readImageInfo.
         */
        @Override protected int sizeOf(Object key, Object value) { return sizeOfResource((String) key, (FrameHolder) value); }
        protected int sizeOfResource(String key, FrameHolder value) { return (int) value.getOwner().getSize(); }
    }
}
