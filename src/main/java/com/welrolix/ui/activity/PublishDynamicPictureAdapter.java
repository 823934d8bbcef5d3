/*
 * Builds the cells of the publish screen's picture grid from
 * PublishDynamicActivity.selectedPictures: one cell per picture, then an add cell, with no more
 * than three cells in total. Picture cells load the file through Glide with rounded corners and
 * carry a delete button bound to their index. The add cell shows a fixed icon and hides the delete
 * button.
 */
package com.welrolix.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.util.RoundedCornersTransformation;
import com.solravia.android.extends_ui.controls.ViewProvider;
import com.solravia.android.extends_ui.multi_media_picker.MediaItem;

// 适配器
class PublishDynamicPictureAdapter implements ViewProvider {
    final PublishDynamicActivity activity;

    PublishDynamicPictureAdapter(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // One extra cell is counted for the add button, capped at 3. With 0, 1 or 2 pictures the
        // count is 1, 2 or 3, so the add cell shows. With 3 pictures the count stays 3 and the add
        // cell is never requested.
        int count = activity.selectedPictures.size() + 1;
        if (count >= 3) {
            return 3;
        } else {
            return count;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when one is given; otherwise a new one is inflated without
        // attaching it to parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.cell_welrolix_blog_pick_picture, parent, false);
        }
        ImageView pictureIV = (ImageView) convertView.findViewById(R.id.pictureIV);

        ImageView deleteIV = (ImageView) convertView.findViewById(R.id.deleteIV);
        // The index equal to the picture count is the add cell; for example, with 2 pictures it is
        // position 2.
        if (position == activity.selectedPictures.size()) {
            pictureIV.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            pictureIV.setImageResource(R.drawable.icon__photo__nor);
            deleteIV.setVisibility(View.GONE);
        } else {
            com.bumptech.glide.Glide.with(activity).load(((MediaItem) activity.selectedPictures.get(position)).getPath()).transform(new RoundedCornersTransformation(activity,4)).dontAnimate().into(pictureIV);
            deleteIV.setVisibility(View.VISIBLE);
            // A fresh listener is set on each bind, so a recycled cell deletes the picture now at
            // this position rather than the one it showed before.
            deleteIV.setOnClickListener(new PublishDynamicDeleteListener(this, position));
        }
        if (position == 3){
            pictureIV.setVisibility(View.GONE);
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
