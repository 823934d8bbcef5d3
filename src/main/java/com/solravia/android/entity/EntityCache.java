/*
 * Caches entities in the app-internal local entity directory, routing each object to one of two
 * stores: Serializable classes without the UlfyObject annotation go to the ObjectCache singleton,
 * everything else goes to EntityFiles. Every method resolves that directory first, so
 * AppContext.init must already have run or CacheDirectories throws IllegalStateException.
 */
package com.solravia.android.entity;

import com.solravia.android.environment.CacheDirectories;
import com.solravia.core.entity.UlfyObject;
import com.solravia.core.storage.EntityFiles;
import com.solravia.core.storage.ObjectCache;

import java.io.File;
import java.io.Serializable;

public final class EntityCache {
    private EntityCache() { }

    /**
     * An @UlfyObject entity is saved as text; any other Serializable object through
     * saveSerializable.
     */
    public static void save(Object object) {
        // Both conditions pick the store, so an annotated Serializable object and a
        // non-Serializable object both fall through to EntityFiles.
        if (object instanceof Serializable && !object.getClass().isAnnotationPresent(UlfyObject.class)) {
            saveSerializable((Serializable) object);
        } else {
            EntityFiles.save(CacheDirectories.localEntityCacheDir(), object);
        }
    }
    /**
     * exists and remove look only at the EntityFiles store; removeSerializable covers the
     * ObjectCache side.
     */
    public static boolean exists(Class<?> clazz) {
        return EntityFiles.exists(CacheDirectories.localEntityCacheDir(), clazz);
    }
    public static <T> T get(Class<? extends T> clazz) {
        // Reads choose the store by the annotation alone, not by whether the class is
        // Serializable.
        if (!clazz.isAnnotationPresent(UlfyObject.class)) {
            return getSerializable(clazz);
        }
        return EntityFiles.load(CacheDirectories.localEntityCacheDir(), clazz);
    }
    public static void remove(Class<?> clazz) {
        EntityFiles.deleteEntity(CacheDirectories.localEntityCacheDir(), clazz);
    }
    public static void clear() {
        File rootFile = CacheDirectories.localEntityCacheDir();
        // clear wipes both stores under the same root directory.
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
