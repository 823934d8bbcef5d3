// Stand-in for the Qiniu PLDroid player SDK (not served by any registry): what its two video views
// share. Nothing is decoded: the view keeps the path, a playing flag and a position; start() with a
// path calls onPrepared once per path; completion, info and errors are never reported; the
// duration is 0. See README.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLMediaPlayer;

abstract class PlayerViewBase extends FrameLayout {
    private final PLMediaPlayer player;
    private PLMediaPlayer.OnPreparedListener preparedListener;
    private PLMediaPlayer.OnInfoListener infoListener;
    private PLMediaPlayer.OnErrorListener errorListener;
    private PLMediaPlayer.OnCompletionListener completionListener;
    private String path;
    private boolean prepared;
    private boolean playing;
    private long position;

    PlayerViewBase(Context context) {
        super(context);
        player = new PLMediaPlayer(context);
    }

    PlayerViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new PLMediaPlayer(context);
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setVideoPath(String path) {
        this.path = path;
        prepared = false;
        playing = false;
        position = 0;
    }

    /**
     * Calls onPrepared at once on this thread, and only on the first start() after a path is set,
     * whereas PLDroid prepares in the background and calls it later.
     */
    public void start() {
        if (path == null) {
            return;
        }
        playing = true;
        if (!prepared) {
            prepared = true;
            if (preparedListener != null) {
                preparedListener.onPrepared(player);
            }
        }
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        path = null;
        prepared = false;
        playing = false;
        position = 0;
    }

    public void seekTo(long ms) {
        position = ms;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return position;
    }

    /**
     * Always 0 here, and the position moves only through seekTo, unlike PLDroid, which reports the
     * video's length and an advancing position.
     */
    public long getDuration() {
        return 0;
    }
}
