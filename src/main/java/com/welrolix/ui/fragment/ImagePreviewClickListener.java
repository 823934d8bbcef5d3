/*
 * Opens the multi-picture viewer for the single-image case, passing the path list and starting at
 * the first image.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.MultiPicArticleDetailActivity;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
    final FarmingDetailResponse owner;
    final ArrayList imagesList;
    ImagePreviewClickListener(FarmingDetailResponse owner, ArrayList imagesList) {
        this.owner = owner;
        this.imagesList = imagesList;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.fragment.getActivity(), MultiPicArticleDetailActivity.class);
        intent.putExtra("EXTRA_IMAGES", imagesList);
        // Position 0 fits because this listener is built only for the lone image shown when the
        // list has exactly one entry.
        intent.putExtra("EXTRA_CURRENT_IMAGES", 0);
        owner.fragment.startActivity(intent);
    }
}
