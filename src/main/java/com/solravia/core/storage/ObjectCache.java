/*
 * Process-wide cache of one Java-serialized object per class, held in memory and mirrored to a
 * file named by the class in a folder the caller gives. Load prefers the in-memory copy and falls
 * back to deserializing the file; save, remove and clearAll update memory and disk together. All
 * public methods synchronize on the single instance, so they do not interleave.
 */
package com.solravia.core.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class ObjectCache {
    private static final ObjectCache INSTANCE = new ObjectCache();
    private final Map<Class<?>, Object> cache = new HashMap<>();

    private ObjectCache() {}

    public static ObjectCache getInstance() {
        return INSTANCE;
    }

    public synchronized void save(File folder, Serializable serializableObject) {
        if (serializableObject == null) {
            throw new NullPointerException("object cannot be null");
        }

        // The cache is updated before the write, so a failed write still leaves the object in
        // memory for load to return.
        cache.put(serializableObject.getClass(), serializableObject);

        // 保存对象到本地
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(new File(folder, serializableObject.getClass().getName())));
            objectOutputStream.writeObject(serializableObject);
        } catch (Exception e) {
            throw new IllegalStateException("save object failed", e);
        } finally {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) { }
            }
        }
    }

    public synchronized <T> T load(File folder, Class<? extends T> objectClass) {
        // A cached object is returned without reading the folder, even when a different folder is
        // passed.
        if (cache.containsKey(objectClass)) {
            return (T) cache.get(objectClass);
        }

        T object = null;

        File file = new File(folder, objectClass.getName());

        if (file.exists()) {
            ObjectInputStream objectInputStream = null;

            try {
                objectInputStream = new ObjectInputStream(new FileInputStream(file));
                // An object read from disk is not put in the cache, so each later load reads the
                // file again until save is called.
                object = (T) objectInputStream.readObject();
            } catch (Exception e) {
                throw new IllegalStateException("read object failed", e);
            } finally {
                if (objectInputStream != null) {
                    try {
                        objectInputStream.close();
                    } catch (IOException e) { }
                }
            }
        }

        // Returns null when neither the cache nor the folder holds the class.
        return object;
    }

    public synchronized void remove(File folder, Class<?> objectClass) {
        if (cache.containsKey(objectClass)) {
            cache.remove(objectClass);
        }

        File file = new File(folder, objectClass.getName());

        if (file.exists()) {
            file.delete();
        }
    }

    public synchronized void clearAll(File folder) {
        cache.clear();

        for(File file : folder.listFiles()) {
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
