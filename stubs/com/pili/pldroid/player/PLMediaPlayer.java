// Stand-in for the Qiniu PLDroid player SDK (not served by any registry): the player handed to
// the listeners; it decodes nothing, see README.
package com.pili.pldroid.player;

import android.content.Context;

public class PLMediaPlayer {
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer player);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer player, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer player, int errorCode);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer player);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer player, int width, int height);
    }

    /**
     * Empty here: no decoder is made, unlike the PLDroid player.
     */
    public PLMediaPlayer(Context context) {
    }
}
