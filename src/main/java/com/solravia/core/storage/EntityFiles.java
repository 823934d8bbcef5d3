/*
 * Stores one encoded entity per class as a file in a given folder, named by the class's fully
 * qualified name. Save encodes with EntityEncoder and writes the text, load reads it back and
 * decodes it with EntityDecoder, and exists, deleteEntity and clearAll work on those same files.
 * Every method first requires the folder to exist and throws IllegalArgumentException otherwise.
 */
package com.solravia.core.storage;

import com.solravia.core.entity.EntityDecoder;
import com.solravia.core.entity.EntityEncoder;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class EntityFiles {
    private EntityFiles() {}

    /**
     * Overwrites the previously saved entity of the same class.
     */
    public static void save(File storageFolder, Object entity) {
        if (storageFolder == null || !storageFolder.exists()) {
            throw new IllegalArgumentException("save entity failed, saveDir not exists");
        }

        if (entity == null) {
            throw new NullPointerException("save entity failed, entity cannot be null");
        }

        // entity to string
        EntityEncoder eEncoder = new EntityEncoder();
        String entityStr = eEncoder.encode(entity);

        // save to file
        BufferedOutputStream out = null;
        try {
            // The file is named after the runtime class, so a later save of the same class
            // replaces it, and load must be given that exact class to find it.
            out = new BufferedOutputStream(new FileOutputStream(new File(storageFolder, entity.getClass().getName())));
            // getBytes with no argument encodes with the platform default charset, which the
            // InputStreamReader in load also uses.
            out.write(entityStr.getBytes());
        } catch (IOException e) {
            // An I/O failure is rethrown as IllegalArgumentException carrying the class name; a
            // failure while closing is ignored.
            throw new IllegalArgumentException("cannot save entity " + entity.getClass().getName(), e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) { }
            }
        }
    }

    public static void deleteEntity(File storageFolder, Class<?> entityClass) {
        if (storageFolder == null || !storageFolder.exists()) {
            throw new IllegalArgumentException("clear entity failed, saveDir not exists");
        }
        // A null class is treated as nothing to delete rather than as an error.
        if (entityClass == null) { return; }
        File entityFile = new File(storageFolder, entityClass.getName());
        if (storageFolder != null && storageFolder.exists() && entityFile.exists()) {
            entityFile.delete();
        }
    }

    public static void clearAll(File storageFolder) {
        if (storageFolder == null || !storageFolder.exists()) {
            throw new IllegalArgumentException("clear entity failed, saveDir not exists");
        }
        if (storageFolder != null && storageFolder.exists()) {
            // Deletes every file in the folder, including ones not written by save.
            for (File f : storageFolder.listFiles()) {
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }

    public static boolean exists(File storageFolder, Class<?> entityClass) {
        if (storageFolder == null || !storageFolder.exists()) {
            throw new IllegalArgumentException("find entity failed, saveDir not exists");
        }
        // Presence is judged only by the file existing, not by whether its contents decode.
        if (entityClass == null) { return false; }
        File entityFile = new File(storageFolder, entityClass.getName());
        if (storageFolder != null && storageFolder.exists() && entityFile.exists()) {
            return true;
        }
        return false;
    }

    public static <T> T load(File storageFolder, Class<? extends T> entityClass) {
        if (storageFolder == null || !storageFolder.exists()) {
            throw new IllegalArgumentException("find entity failed, saveDir not exists");
        }
        if (entityClass == null) { return null; }
        File entityFile = new File(storageFolder, entityClass.getName());
        if (storageFolder != null && storageFolder.exists() && entityFile.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(entityFile)));
                // Only the first line is read, so the decoder sees the text up to the first line
                // break.
                String entityStr = reader.readLine();
                EntityDecoder eDecoder = new EntityDecoder();
                T entity = eDecoder.decode(entityStr, entityClass);
                return entity;
            } catch (IOException e) {
                throw new IllegalArgumentException("cannot get entity" + entityClass.getName(), e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) { }
                }
            }
        }
        // Null is returned both for a null class and when no file was saved for it.
        return null;
    }
}
