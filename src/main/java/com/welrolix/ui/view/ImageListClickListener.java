/*
 * Opens the multi-picture viewer with the full image list, always starting at index 0, unlike the
 * indexed listeners that pass a chosen position.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.MultiPicArticleDetailActivity;

import java.util.ArrayList;

class ImageListClickListener implements View.OnClickListener{
final CommunityListAnBoItemView owner;
final ArrayList images;
    ImageListClickListener(CommunityListAnBoItemView owner,ArrayList images){
        this.owner = owner;
        this.images = images;
    }
    @Override
    public void onClick(View v) {
        // 点击文章中的图片，跳转到图片详情页面
        Intent pictureIntent = new Intent(owner.context, MultiPicArticleDetailActivity.class);
        pictureIntent.putExtra("EXTRA_IMAGES", images);
        // The start is fixed at the first image, whichever view was tapped.
        pictureIntent.putExtra("EXTRA_CURRENT_IMAGES", 0);
        owner.context.startActivity(pictureIntent);
    }
}
