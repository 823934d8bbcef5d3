/*
 * Row view for a video item in the result detail list. The constructor inflates the row layout,
 * finds the play icon, the content frame, the cover image and the add-content controls, and
 * registers this view as the click handler for the add controls. bind cancels any earlier cover
 * load and hides the content at position 0. Otherwise it resets the add panel, applies the bean's
 * stored height, shows the play icon, loads the cover into a VideoEditImageTarget and sets a row
 * click that plays the video. onClick either expands the add panel, or launches an editor or
 * picker, reports the position through listener.onItemRefresh and collapses the panel.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.ui.activity.ActivityAddNoteAddOrModifyWordActivity;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;

public class VideoEditResultItemView extends ResultDetailItemView implements View.OnClickListener {
    /**
     * These fields are package-visible because VideoEditImageTarget and VideoItemClickListener
     * read them.
     */
    Context context4;
    private final View rootView;
    private final View videoPlayImage2;
    final FrameLayout contentLayout3;
    final ImageView imageView3;
    private final View addContentLayout4, wordPicVidLayout4, addButtonLayout, addWordLayout4, addPictureLayout4, addVideoLayout4;
    private int position;
    /**
     * Kept so the next bind can cancel a cover load that is still pending for this reused row.
     */
    private VideoEditImageTarget coverTarget;

    public VideoEditResultItemView(Context activity) {
        super(activity);
        context4 = activity;
        // Inflated without a parent, so the root's layout_ attributes are not applied here;
        // callers get this tree through getView.
        rootView = LayoutInflater.from(activity).inflate(R.layout.item_video_edit_result_detail, null);
        videoPlayImage2 = rootView.findViewById(R.id.video_play_image);
        contentLayout3 = (FrameLayout) rootView.findViewById(R.id.layout);
        imageView3 = (ImageView) rootView.findViewById(R.id.image);
        addContentLayout4 = rootView.findViewById(R.id.addContent1FL);
        wordPicVidLayout4 = rootView.findViewById(R.id.wordPicVid1LL);
        addButtonLayout = rootView.findViewById(R.id.addBtn1FL);
        addButtonLayout.setOnClickListener(this);
        addWordLayout4 = rootView.findViewById(R.id.addWord1LL);
        addWordLayout4.setOnClickListener(this);
        addPictureLayout4 = rootView.findViewById(R.id.addPicture1LL);
        addPictureLayout4.setOnClickListener(this);
        addVideoLayout4 = rootView.findViewById(R.id.addVideo1LL);
        addVideoLayout4.setOnClickListener(this);
    }

    public interface VideoEditActionListener {
        void onEditRequested(int position);
    }

    @Override
    public void bind(ResultDetailItemBean bean) {
        // Clearing the old request stops a late cover from an earlier bean from being drawn into
        // this row.
        if (coverTarget != null) {
            com.bumptech.glide.Glide.clear(coverTarget);
            coverTarget = null;
        }
        // Position 0 only hides the content and drops the row's click listener.
        if (bean.getPosition() == 0) {
            contentLayout3.setVisibility(View.GONE);
            position = bean.getPosition();
            rootView.setOnClickListener(null);
        } else {
            contentLayout3.setVisibility(View.VISIBLE);
            // The bean's height is whatever VideoEditImageTarget stored on an earlier load, so a
            // reused row takes its final size before the cover arrives.
            contentLayout3.getLayoutParams().height = bean.getHeight();
            // Every bind collapses the add panel: the add content area and add button are visible,
            // and the choices are hidden.
            addContentLayout4.setVisibility(View.VISIBLE);
            wordPicVidLayout4.setVisibility(View.GONE);
            addButtonLayout.setVisibility(View.VISIBLE);
            position = bean.getPosition();
            contentLayout3.setVisibility(View.VISIBLE);
            videoPlayImage2.setVisibility(View.VISIBLE);

            // The target is assigned to coverTarget inside the into call, so the handle exists as
            // soon as the load starts.
            com.bumptech.glide.Glide.with(context4)
                    .load(bean.getVideo_image())
                    .asBitmap()
                    .into(coverTarget = new VideoEditImageTarget(this, bean));

            // A new listener is created on each bind so the click plays the current bean's video.
            rootView.setOnClickListener(new VideoItemClickListener(this, bean));
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addBtn1FL:
                // The add button swaps itself for the word, picture and video choices.
                wordPicVidLayout4.setVisibility(View.VISIBLE);
                addButtonLayout.setVisibility(View.GONE);
                break;
            case R.id.addWord1LL:
                // Launches the word editor with request code 100; the picker cases below pass -1.
                ActivityLauncher.startActivity(ActivityAddNoteAddOrModifyWordActivity.class, 100, null);
                // The refresh is reported right after the launch call, not after the launched
                // screen returns. listener is inherited and must be set before any click.
                listener.onItemRefresh(position);
                wordPicVidLayout4.setVisibility(View.GONE);
                addButtonLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.addPicture1LL:
                Bundle bundle = new Bundle();
                // Picture choice: at most one item, searchType 1. The video case passes searchType
                // 2.
                bundle.putInt("maxCount", 1);
                bundle.putInt("searchType", 1);
                ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, bundle);
                listener.onItemRefresh(position);
                wordPicVidLayout4.setVisibility(View.GONE);
                addButtonLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.addVideo1LL:
                Bundle videoBundle = new Bundle();
                videoBundle.putInt("maxCount", 1);
                videoBundle.putInt("searchType", 2);
                ActivityLauncher.startActivity(MultiMediaPickerActivity.class, -1, videoBundle);
                listener.onItemRefresh(position);
                wordPicVidLayout4.setVisibility(View.GONE);
                addButtonLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
