/*
 * Callback contract through which a player tells its host which state to show (loading, controls,
 * error, completed) and which screen size to switch to.
 */
package com.solravia.video_player;

/**
 * 播放器把播放状态告知外壳
 */
public interface PlayerStateListener {
    void showLoading();
    void showControls();
    void showError();
    void showCompleted();
    void switchToLittleScreen();
    void switchToWholeScreen();
}
