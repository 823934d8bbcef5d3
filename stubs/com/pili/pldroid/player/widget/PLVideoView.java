// Stand-in for the Qiniu PLDroid player SDK (not served by any registry): a video view that plays
// nothing, see PlayerViewBase and README.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoView extends PlayerViewBase {
    public static final int ASPECT_RATIO_PAVED_PARENT = 4;

    private int aspectRatio;

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored here, so the layout never changes, unlike PLDroid.
     */
    public void setDisplayAspectRatio(int ratio) {
        this.aspectRatio = ratio;
    }
}
