/*
 * Queries Android's MediaStore for external images, videos or audio files and turns each row into
 * a PictureItem, VideoItem or AudioItem. loadMedia first picks the content URI and column names
 * for the requested type. It then walks the cursor and builds one item per row, so the same type
 * constants act as switch keys in both passes. The result is a new list ordered newest first, and
 * it is empty when the query gives no cursor or no rows.
 */
package com.solravia.android.extends_ui.multi_media_picker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class MediaLoader {
    /**
     * Type codes passed to loadMedia; OverMaxSelectModel switches on the same values to choose its
     * wording.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    /** 加载媒体 */
    public List<MediaItem> loadMedia(Context context, int type) {
        // type is expected to be TYPE_IMAGE, TYPE_VIDEO or TYPE_AUDIO, since neither switch below
        // has a default case.
        List<MediaItem> temp = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        Uri contentUri = null;
        String sizeColumn = null;
        // Stays null for images, which are built without a duration.
        String durationColumn = null;
        String dataColumn = null;
        String titleColumn = null;
        String idColumn = null;
        // DATE_ADDED with no direction sorts ascending, oldest first; the loop below inserts at
        // index 0 to reverse that order.
        String sortOrder = null;
        switch (type) {
            case TYPE_IMAGE: {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                sizeColumn = MediaStore.Images.Media.SIZE;
                dataColumn = MediaStore.Images.Media.DATA;
                titleColumn = MediaStore.Images.Media.TITLE;
                idColumn = MediaStore.Images.Media._ID;
                sortOrder = MediaStore.Images.Media.DATE_ADDED;
                break;
            }
            case TYPE_VIDEO: {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                sizeColumn = MediaStore.Video.Media.SIZE;
                durationColumn = MediaStore.Video.Media.DURATION;
                dataColumn = MediaStore.Video.Media.DATA;
                titleColumn = MediaStore.Video.Media.TITLE;
                idColumn = MediaStore.Video.Media._ID;
                sortOrder = MediaStore.Video.Media.DATE_ADDED;
                break;
            }
            case TYPE_AUDIO: {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                sizeColumn = MediaStore.Audio.Media.SIZE;
                durationColumn = MediaStore.Audio.Media.DURATION;
                dataColumn = MediaStore.Audio.Media.DATA;
                titleColumn = MediaStore.Audio.Media.TITLE;
                idColumn = MediaStore.Audio.Media._ID;
                sortOrder = MediaStore.Audio.Media.DATE_ADDED;
                break;
            }
        }
        // A null projection asks for every column and a null selection matches every row of the
        // chosen URI. getColumnIndexOrThrow later throws IllegalArgumentException if a needed
        // column is absent.
        Cursor cursor = cr.query(contentUri, null, null, null, sortOrder);
        // query can return null, and in that case the empty list is returned.
        if (cursor != null) {
            // moveToFirst is false for an empty cursor, which skips the loop but still reaches
            // close.
            if (cursor.moveToFirst()) {
                do {
                    switch (type) {
                        case TYPE_IMAGE: {
                            // Inserting at index 0 reverses the cursor order: rows read as A, B, C
                            // (oldest first) end up as C, B, A, so the newest item comes first.
                            temp.add(0, new PictureItem(cursor.getInt(cursor.getColumnIndexOrThrow(idColumn)),
                                    cursor.getString(cursor.getColumnIndexOrThrow(titleColumn)),
                                    cursor.getString(cursor.getColumnIndexOrThrow(dataColumn)),
                                    cursor.getLong(cursor.getColumnIndexOrThrow(sizeColumn))));
                            break;
                        }
                        case TYPE_VIDEO: {
                            // Video and audio items also read the DURATION column, which
                            // MediaStore reports in milliseconds.
                            temp.add(0, new VideoItem(cursor.getInt(cursor.getColumnIndexOrThrow(idColumn)),
                                    cursor.getString(cursor.getColumnIndexOrThrow(titleColumn)),
                                    cursor.getString(cursor.getColumnIndexOrThrow(dataColumn)),
                                    cursor.getLong(cursor.getColumnIndexOrThrow(sizeColumn)),
                                    cursor.getLong(cursor.getColumnIndexOrThrow(durationColumn))));
                            break;
                        }
                        case TYPE_AUDIO: {
                            temp.add(0, new AudioItem(cursor.getInt(cursor.getColumnIndexOrThrow(idColumn)),
                                    cursor.getString(cursor.getColumnIndexOrThrow(titleColumn)),
                                    cursor.getString(cursor.getColumnIndexOrThrow(dataColumn)),
                                    cursor.getLong(cursor.getColumnIndexOrThrow(sizeColumn)),
                                    cursor.getLong(cursor.getColumnIndexOrThrow(durationColumn))));
                            break;
                        }
                    }
                } while (cursor.moveToNext());
            }
            // Each item has already copied its values out of the row, so the cursor can be closed
            // before the list is returned.
            cursor.close();
        }
        return temp;
    }
}
