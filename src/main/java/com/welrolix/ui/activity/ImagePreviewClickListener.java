/*
 * Opens MultiPicArticleDetailActivity on the given image list, starting at the given position. The
 * list and the position are passed as the EXTRA_IMAGES and EXTRA_CURRENT_IMAGES extras.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {

    final HasDownedGoodsActivity activity;
    final ArrayList images;
    final int position;

    ImagePreviewClickListener(HasDownedGoodsActivity activity, ArrayList images, int position) {
        this.activity = activity;
        this.images = images;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MultiPicArticleDetailActivity.class);
        // The raw ArrayList goes through the Serializable putExtra overload, so its elements must
        // be serializable.
        intent.putExtra("EXTRA_IMAGES", images);
        intent.putExtra("EXTRA_CURRENT_IMAGES", position);
        activity.startActivity(intent);
    }
}
