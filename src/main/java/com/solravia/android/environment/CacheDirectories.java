/*
 * Builds the app's cache paths and creates each directory with mkdirs on first request. Photo,
 * picture and log folders sit under the external app files directory when storage is mounted, and
 * under internal files otherwise, while the local entity cache always stays internal. Every path
 * goes through AppContext.getApplication, so init must come first.
 */
package com.solravia.android.environment;

import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.util.UUID;

public final class CacheDirectories {
    private CacheDirectories() { }

    // 创建临时文件
    public static File createTempFile() {
        // Only builds a path with a random UUID name inside the photo directory; no file is
        // created on disk.
        File tempFile = new File(photoCacheDir(), UUID.randomUUID().toString() + ".temp");
        return tempFile;
    }
    // 照相缓存目录
    public static File photoCacheDir() {
        File dir = new File(baseDir(), "tack_photo_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
    // 图片缓存目录
    public static File pictureCacheDir() {
        File dir = new File(baseDir(), "net_picture_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
    // 日志缓存目录
    public static File logCacheDir() {
        File dir = new File(baseDir(), "net_log_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
    // 日志缓存文件
    public static File logFile() {
        // Returns the path only; the file itself is not created here.
        return new File(logCacheDir(), "net_log_cache.txt");
    }
    // 获取本地实例对象缓存目录
    public static File localEntityCacheDir() {
        Application application = AppContext.getApplication();
        File dir = new File(application.getFilesDir(), "local_entity_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File baseDir() {
        Application application = AppContext.getApplication();
        return isExternalStorageMounted() ? application.getExternalFilesDir(null) : application.getFilesDir();
    }
    private static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
