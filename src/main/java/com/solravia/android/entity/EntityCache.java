package com.solravia.android.entity;

import com.solravia.android.environment.CacheDirectories;
import com.solravia.core.storage.EntityFiles;
import com.solravia.core.storage.ObjectCache;

import java.io.File;
import java.io.Serializable;

/**
 * Two stores share the internal localEntityCacheDir: EntityFiles for save/get/remove and
 * ObjectCache for the Serializable methods.
 */
public final class EntityCache {
    private EntityCache() { }

    public static void save(Object object) {
        EntityFiles.save(CacheDirectories.localEntityCacheDir(), object);
    }
    /**
     * Checks only the EntityFiles store, not objects saved with saveSerializable.
     */
    public static boolean exists(Class<?> clazz) {
        return EntityFiles.exists2(CacheDirectories.localEntityCacheDir(), clazz);
    }
    public static <T> T get(Class<? extends T> clazz) {
        return EntityFiles.load(CacheDirectories.localEntityCacheDir(), clazz);
    }
    public static void remove(Class<?> clazz) {
        EntityFiles.deleteEntity(CacheDirectories.localEntityCacheDir(), clazz);
    }
    /**
     * The only method here that empties both stores.
     */
    public static void clear() {
        File rootFile = CacheDirectories.localEntityCacheDir();
        EntityFiles.clearAll(rootFile);
        ObjectCache.getInstance().clearAll(rootFile);
    }

    public static void saveSerializable(Serializable object) {
        File rootFile = CacheDirectories.localEntityCacheDir();
        ObjectCache.getInstance().save(rootFile, object);
    }
    public static <T> T getSerializable(Class<? extends T> clazz) {
        File rootFile = CacheDirectories.localEntityCacheDir();
        return ObjectCache.getInstance().load(rootFile, clazz);
    }
    public static void removeSerializable(Class<?> clazz) {
        File rootFile = CacheDirectories.localEntityCacheDir();
        ObjectCache.getInstance().remove(rootFile, clazz);
    }
}
