/*
 * Opens the multi-image viewer at the first position of the given path list; AnBoListItemView uses
 * it for a post shown as a single image.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.MultiPicArticleDetailActivity;

import java.util.ArrayList;

class ImagePreviewListener implements View.OnClickListener {
    final AnBoListItemView itemView;
    final ArrayList<String> images;

    ImagePreviewListener(AnBoListItemView anBoListItemView, ArrayList<String> images) {
        this.itemView = anBoListItemView;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(itemView.context, MultiPicArticleDetailActivity.class);
        intent.putExtra("EXTRA_IMAGES", images);
        // The start index is 0 because in this case the row shows only the list's first image.
        intent.putExtra("EXTRA_CURRENT_IMAGES", 0);
        itemView.context.startActivity(intent);
    }
}
