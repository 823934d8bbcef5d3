/*
 * AnimationDrawable built from decoded GIF frames. Each frame's bitmap becomes a BitmapDrawable
 * shown for that frame's delay, and a GifImage wrapping the same frame list is kept for getGif.
 */
package com.solravia.android.extends_ui.image;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.util.List;

/**
 * gif动画
 */
class GifAnimation extends AnimationDrawable implements Cloneable {
	private GifImage gif;

    GifAnimation(Context context, GifImage gifImage) {
        // Passes the image's own frame list on, so the new GifImage adopts that same list.
        this(context, gifImage.getFrames());
    }

    GifAnimation(Context context, List<GifFrame> frames) {
        //  为这个AnimationDrawable添加帧
        for (GifFrame frame : frames) {
            // Frames are added in list order, so playback follows the decoded order, with each
            // delay in milliseconds.
            addFrame(new BitmapDrawable(context.getResources(), frame.getBitmap()), frame.getDelay());
        }
        gif = new GifImage(frames);
    }

    GifImage getGif() {
        return gif;
    }
}
