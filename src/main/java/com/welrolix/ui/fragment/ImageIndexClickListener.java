/*
 * Opens the multi-picture viewer from a grid thumbnail, passing the whole path list and the tapped
 * thumbnail's index as the start position.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.MultiPicArticleDetailActivity;

import java.util.ArrayList;

class ImageIndexClickListener implements View.OnClickListener {
    final FarmingDetailResponse owner;
    final ArrayList imagesList;
    final int index;
    ImageIndexClickListener(FarmingDetailResponse owner, ArrayList imagesList, int i) {
        this.owner = owner;
        this.imagesList = imagesList;
        // After a row wrap the retried pass builds a new listener with the same index, so it still
        // matches imagesList.
        index = i;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.fragment.getActivity(), MultiPicArticleDetailActivity.class);
        intent.putExtra("EXTRA_IMAGES", imagesList);
        intent.putExtra("EXTRA_CURRENT_IMAGES", index);
        owner.fragment.startActivity(intent);
    }
}
