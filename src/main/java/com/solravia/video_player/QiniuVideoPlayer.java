/*
 * A texture-based video view from the PLDroid player library that registers itself for the
 * player's callbacks. It forwards prepared, info, completion and error events as loading,
 * controls, error and completion calls on a PlayerStateListener. The listener must be attached
 * with setVideoPlayerShell before playback produces any callback. Each forwarding method goes
 * through getVideoPlayerShell, which throws when none is set.
 */
package com.solravia.video_player;

import android.content.Context;
import android.util.AttributeSet;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 七牛播放器适配，将播放器的回调转发给外壳
 */
public class QiniuVideoPlayer extends PLVideoTextureView implements PLMediaPlayer.OnCompletionListener,
        PLMediaPlayer.OnErrorListener, PLMediaPlayer.OnInfoListener, PLMediaPlayer.OnPreparedListener,
        PLMediaPlayer.OnVideoSizeChangedListener {
    private PlayerStateListener shell;

    public QiniuVideoPlayer(Context context) {
        super(context);
        this.initPlayer();
    }

    public QiniuVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPlayer();
    }

    /**
     * Both constructors run this, so the options and listener registrations are in place before
     * any path is set.
     */
    private void initPlayer() {
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 1);
        setAVOptions(options);
        setOnCompletionListener(this);
        setOnErrorListener(this);
        setOnInfoListener(this);
        setOnPreparedListener(this);
        setOnVideoSizeChangedListener(this);
    }

    /**
     * Returns this so the call can be chained; a null listener is refused at once rather than at
     * the first callback.
     */
    public QiniuVideoPlayer setVideoPlayerShell(PlayerStateListener shell) {
        if (shell == null) {
            throw new NullPointerException("videoPlayerShell cannot be null");
        }
        this.shell = shell;
        return this;
    }

    PlayerStateListener getVideoPlayerShell() {
        if (shell == null) {
            throw new NullPointerException("videoPlayerShell cannot be null");
        }
        return shell;
    }

    /**
     * Preparation only keeps the loading state; the controls appear once info code 3 or 702
     * arrives.
     */
    @Override
    public void onPrepared(PLMediaPlayer plMediaPlayer) {
        // 准备完成时，告知shell
        getVideoPlayerShell().showLoading();
    }

    @Override
    public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
        // Every code returns true except 10001, which returns the result of setDisplayOrientation;
        // for example, extra 90 rotates the display to 270.
        switch (what) {
            case 3: // 视频开始渲染
                getVideoPlayerShell().showControls();
                break;
            case 701: // 开始缓冲
                getVideoPlayerShell().showLoading();
                break;
            case 702: // 缓冲结束
                getVideoPlayerShell().showControls();
                break;
            case 10001:
                // 显示的旋转角度相反，改为360-得到的角度
                return setDisplayOrientation(360 - extra);
            case 10002:
                getVideoPlayerShell().showControls();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onCompletion(PLMediaPlayer plMediaPlayer) {
        // 播放完成
        getVideoPlayerShell().showCompleted();
    }

    @Override
    public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height) {

    }

    @Override
    public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
        // 播放错误
        getVideoPlayerShell().showError();
        return true;
    }
}
