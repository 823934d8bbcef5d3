/*
 * Shows one attached picture or video thumbnail. bindData reads a FeedbackPage whose level picks
 * the media kind and whose title holds the media address that Glide loads. The delete button
 * finishes the current screen with a result bundle flagged delete. A tap on the video frame plays
 * the same address in PlayAnboVideoActivity.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.page.FeedbackPage;
import com.welrolix.ui.activity.PlayAnboVideoActivity;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.AutoScaleImageView;

@Layout(id = R.layout.view_activity_add_note_modify_image_or_video)
public class MediaPreviewView extends BaseView {
    @ViewById(id = R.id.imageFL) private FrameLayout imageLayout;
    @ViewById(id = R.id.videoFL) private FrameLayout videoLayout;
    @ViewById(id = R.id.deleteIV) private ImageView deleteButton;
    @ViewById(id = R.id.imageASIV) private AutoScaleImageView imageView;
    @ViewById(id = R.id.videoASIV) private AutoScaleImageView videoView;
    private FeedbackPage mediaBean;

    public MediaPreviewView(Context context)  {
        super(context);
        initView(context);
    }

    public MediaPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        imageView.setScaleMode(1);
        videoView.setScaleMode(1);
    }

    @Override
    public void bindData(Object data) {
        mediaBean = (FeedbackPage) data;
        // Both frames are hidden first, so a rebind never leaves the previous kind showing. Level
        // 2 shows the image frame, level 3 the video frame, and any other level shows neither.
        imageLayout.setVisibility(GONE);
        videoLayout.setVisibility(GONE);
        if (mediaBean.level == 2) {
            imageLayout.setVisibility(VISIBLE);
            // The title string is the load source, and the default picture shows while the image
            // loads.
            com.bumptech.glide.Glide.with(getContext()).load(mediaBean.title).placeholder(R.drawable.ic_default_middle_pic).into(imageView);
        } else if (mediaBean.level == 3) {
            videoLayout.setVisibility(VISIBLE);
            com.bumptech.glide.Glide.with(getContext()).load(mediaBean.title).placeholder(R.drawable.ic_default_middle_pic).into(videoView);
        }

    }

    @ViewClick(ids = R.id.deleteIV)
    private void onDeleteClick(View view) {
        Bundle methodBundle = new Bundle();
        methodBundle.putBoolean("delete", true);
        // Sends a result bundle with delete set to true through ActivityLauncher; nothing is
        // removed in this view.
        ActivityLauncher.finishWithResult(methodBundle);
    }

    @ViewClick(ids = R.id.previewRL)
    private void onBlankClick(View view) {}

    @ViewClick(ids = R.id.videoFL)
    private void onVideoClick(View view) {
        // Starts the player from ActivityLauncher's current activity rather than from this view's
        // context, passing the title as the video URL.
        Activity activity = ActivityLauncher.getCurrentActivity();
        Intent intent = new Intent(activity, PlayAnboVideoActivity.class);
        intent.putExtra("video_url", mediaBean.title);
        activity.startActivity(intent);
    }
}
