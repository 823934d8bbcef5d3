// Stand-in for the Qiniu PLDroid streaming SDK (not served by any registry): the camera preview
// frame, a plain FrameLayout keeping its show mode, see README.
package com.qiniu.pili.droid.streaming.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectFrameLayout extends FrameLayout {

    public enum SHOW_MODE {
        FULL, REAL
    }

    private SHOW_MODE showMode = SHOW_MODE.REAL;

    public AspectFrameLayout(Context context) {
        super(context);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored here, so the preview is not resized as in the SDK.
     */
    public void setShowMode(SHOW_MODE mode) {
        this.showMode = mode;
    }
}
