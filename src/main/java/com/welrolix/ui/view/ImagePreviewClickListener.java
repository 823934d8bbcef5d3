/*
 * Starts MultiPicArticleDetailActivity with the image list and the index given at construction. It
 * uses the same extras as ImageIndexClickListener, so the viewer receives both the list and the
 * start position.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.MultiPicArticleDetailActivity;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener{
final CommunityListAnBoItemView owner;
final ArrayList images;
/**
 * Set once per listener, so every view sharing this instance sends the same index.
 */
final int index;

    ImagePreviewClickListener(CommunityListAnBoItemView owner,ArrayList images,int index){
        this.owner = owner;
        this.images = images;
        this.index = index;
    }
    @Override
    public void onClick(View v) {
        Intent pictureIntent = new Intent(owner.context, MultiPicArticleDetailActivity.class);
        pictureIntent.putExtra("EXTRA_IMAGES", images);
        pictureIntent.putExtra("EXTRA_CURRENT_IMAGES", index);
        owner.context.startActivity(pictureIntent);
    }
}
