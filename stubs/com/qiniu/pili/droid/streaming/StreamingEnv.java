// Stand-in for the Qiniu PLDroid streaming SDK (not served by any registry): no native setup, see README.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public final class StreamingEnv {

    private StreamingEnv() {
    }

    /**
     * Empty here, while the SDK sets up its streaming environment.
     */
    public static void init(Context context) {
    }
}
