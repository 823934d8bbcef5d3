// Stand-in for the Qiniu PLDroid player SDK (not served by any registry): a texture video view that
// plays nothing, see PlayerViewBase and README.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

public class PLVideoTextureView extends PlayerViewBase {
    private AVOptions options;
    private PLMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    private int displayOrientation;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener listener) {
        this.videoSizeChangedListener = listener;
    }

    /**
     * Always true, and nothing is rotated, unlike PLDroid, which rotates the picture.
     */
    public boolean setDisplayOrientation(int degrees) {
        this.displayOrientation = degrees;
        return true;
    }
}
