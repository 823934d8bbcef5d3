/*
 * Process-wide record of image sizes, grouped by Context and looked up by URL path; its add, find
 * and remove methods synchronize on the single instance.
 */
package com.solravia.android.extends_ui.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImageSizeRegistry {
    private static final ImageSizeRegistry INSTANCE = new ImageSizeRegistry();
    private final Map<Context, List<ImageLoaderImpl.ImageSize>> imageSizes = new HashMap<Context, List<ImageLoaderImpl.ImageSize>>();

    private ImageSizeRegistry() { }

    public static ImageSizeRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void addImageSize(Context context, ImageLoaderImpl.ImageSize size) {
        List<ImageLoaderImpl.ImageSize> sizes = imageSizes.get(context);
        if (null == sizes) {
            sizes = new ArrayList<ImageLoaderImpl.ImageSize>();
            imageSizes.put(context, sizes);
        }
        // There is no duplicate check: a path added twice is stored twice, and findImageSize
        // returns the earlier entry.
        sizes.add(size);
    }

    public synchronized ImageLoaderImpl.ImageSize findImageSize(Context context, String path) {
        List<ImageLoaderImpl.ImageSize> sizes = imageSizes.get(context);
        if (null != sizes) {
            for (ImageLoaderImpl.ImageSize size: sizes) {
                // Exact string match on the path; returns null when the context or the path has no
                // entry.
                if (size.getPath().equals(path)) {
                    return size;
                }
            }
        }
        return null;
    }

    public synchronized void removeImageSizes(Context context) {
        // Entries, and their Context keys, stay in the map until this is called.
        imageSizes.remove(context);
    }
}
