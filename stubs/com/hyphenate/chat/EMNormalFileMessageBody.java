// Stand-in for the Hyphenate IM SDK (not served by any registry): in-memory replacement, see README.
package com.hyphenate.chat;

import java.io.File;

/** File content: the file sent. */
public class EMNormalFileMessageBody extends EMMessageBody {

    private final String localUrl;

    EMNormalFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    /** The file's name without its folder. */
    public String getFileName() {
        return localUrl == null ? null : new File(localUrl).getName();
    }
}
