// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate.util;

import java.io.File;

/** Folders the chat screens write files to (under the temporary directory here). */
public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    private final File root = new File(System.getProperty("java.io.tmpdir"), "hyphenate");

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    /** Folder for pictures and video thumbnails; created when missing. */
    public File getImagePath() {
        File dir = new File(root, "image");
        dir.mkdirs();
        return dir;
    }
}
