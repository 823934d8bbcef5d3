/*
 * Plays one video whose address and preview image arrive as intent extras. onCreate binds the
 * views and passes the video address to the player shell with a fixed label. It then hides the
 * shell's own top back icon, loads the preview image into the shell's preview view with Glide, and
 * starts playback at once. Playback pauses whenever the page loses the foreground, and the back
 * key leaves full screen before it closes the page.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.util.AutoRotateManager;
import com.solravia.video_player.VideoPlayerShell;

/**
 * 安博播放视频页面
 */

public class PlayAnboVideoActivity extends BaseActivity {

    @Bind(R.id.play_video)
    VideoPlayerShell playVideo;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.layout)
    FrameLayout layout;
    private AutoRotateManager autoRotateManager;
    private String videoUrl;
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_anbo_video);
        ButterKnife.bind(this);
        videoUrl = getIntent().getStringExtra("video_url");
        imageUrl = getIntent().getStringExtra("image_url");
        playVideo.addDataSource(videoUrl, "高清");
        ImageView ulfyPreviewIV = playVideo.getUlfyPreviewIV();
        playVideo.getTopBackIV().setVisibility(View.GONE);
        com.bumptech.glide.Glide.with(this).load(imageUrl).into(ulfyPreviewIV);
        playVideo.playCurrent();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (playVideo != null) {
            playVideo.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // When exitFullScreen returns true, the press counts as used up by leaving full screen and
        // the page stays open; otherwise normal back handling finishes it.
        if (playVideo.exitFullScreen()) {
            // 退出全屏
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The top back icon goes through onBackPressed, so it also leaves full screen first.
     */
    @OnClick(R.id.back)
    public void onClick() {
        onBackPressed();
    }
}
