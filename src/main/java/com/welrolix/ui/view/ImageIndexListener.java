/*
 * Opens the multi-image viewer with the post's full path list and the clicked thumbnail's index;
 * AnBoListItemView makes one per thumbnail in the multi-image grid.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.MultiPicArticleDetailActivity;

import java.util.ArrayList;

class ImageIndexListener implements View.OnClickListener {
    final AnBoListItemView itemView;
    final ArrayList<String> images;
    final int index;

    ImageIndexListener(AnBoListItemView anBoListItemView, ArrayList<String> images, int index) {
        this.itemView = anBoListItemView;
        this.images = images;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(itemView.context, MultiPicArticleDetailActivity.class);
        intent.putExtra("EXTRA_IMAGES", images);
        // The index is the loop position when the thumbnail was built, so it matches that image's
        // position in the list sent above.
        intent.putExtra("EXTRA_CURRENT_IMAGES", index);
        itemView.context.startActivity(intent);
    }
}
