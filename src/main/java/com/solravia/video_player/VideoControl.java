/*
 * Playback operations: play the current source, seek, add a URL source, pause, query and toggle.
 */
package com.solravia.video_player;

/**
 * 视频控制接口
 */
public interface VideoControl {
    void playCurrent();

    void seekTo(long msec);

    void addDataSource(String url, String label);

    void pause();

    boolean isPlaying();

    void togglePlayPause();
}
