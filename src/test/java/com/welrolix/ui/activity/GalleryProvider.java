/*
 * Answers for the media store in tests. insert makes an empty temp file and returns an images URI
 * numbered by the list's size. query on that URI returns a single row whose DATA column is the
 * file's path. IDs start at 1 and follow insertion order, so a URI can only be queried after its
 * insert. update always reports one row changed and delete none.
 */
package com.welrolix.ui.activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The device's gallery (the media store) for a test: it numbers each inserted image and gives it a file path. */
public class GalleryProvider extends ContentProvider {
    /**
     * Index i holds the image with ID i + 1.
     */
    final List<File> images = new ArrayList<>();

    @Override public boolean onCreate() {
        return true;
    }

    private File image(Uri uri) {
        // Reads the ID from the last path segment. An ID of 0, or one above the number of inserts,
        // throws IndexOutOfBoundsException.
        return images.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        try {
            images.add(File.createTempFile("gallery", ".img"));
        } catch (IOException e) {
            // The insert reports failure by returning null when no temp file can be made.
            return null;
        }
        // For example, the first insert makes the list size 1, so the returned URI ends in /1.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images.size());
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Projection, selection, arguments and order are all ignored. The result always has one
        // DATA column and one row.
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[] {image(uri).getPath()});
        return cursor;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override public String getType(Uri uri) {
        return "image/*";
    }
}
