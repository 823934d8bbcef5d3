/*
 * Builds the cells of PublishPgsActivity's picture grid from activity.pictures: one cell per
 * picture plus a trailing add cell. Picture cells load through Glide with rounded corners and get
 * a delete button bound to their index. The add cell shows a fixed icon.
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
class PublishPgsPictureAdapter implements ViewProvider {
    final PublishPgsActivity activity;

    PublishPgsPictureAdapter(PublishPgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is uncapped and always includes the add cell; for example, 1 picture gives 2
        // cells.
        return activity.pictures.size() + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.cell_welrolix_blog_pick_picture, parent, false);
        }
        ImageView pictureIV = (ImageView) convertView.findViewById(R.id.pictureIV);
        ImageView deleteIV = (ImageView) convertView.findViewById(R.id.deleteIV);
        if (position == activity.pictures.size()) {
            pictureIV.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            pictureIV.setImageResource(R.drawable.icon__photo__nor);
            // INVISIBLE keeps the delete button's space in the cell layout, unlike GONE.
            deleteIV.setVisibility(View.INVISIBLE);
        } else {
            com.bumptech.glide.Glide.with(activity).load(((MediaItem) activity.pictures.get(position)).getPath()).transform(new RoundedCornersTransformation(activity,4)).dontAnimate().into(pictureIV);
            deleteIV.setVisibility(View.VISIBLE);
            deleteIV.setOnClickListener(new PublishPgsDeleteListener(this, position));
        }
        // The cell at position 1 is hidden. With one picture that is the add cell, so the grid
        // offers no second pick.
        if (position == 1){
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
