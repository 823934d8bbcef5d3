/*
 * Starts the video player screen from a post's media path list and cover image; AnBoListItemView
 * attaches it to the single cover image shown for url_type "2".
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.PlayAnboVideoActivity;
import com.welrolix.ui.bean.AnBoListItemBean;

import java.util.ArrayList;

class VideoPlayListener implements View.OnClickListener {
    final AnBoListItemView itemView;
    final ArrayList<String> images;
    final String videoType;
    final AnBoListItemBean bean;

    VideoPlayListener(AnBoListItemView anBoListItemView, ArrayList<String> images, String urlType, AnBoListItemBean bean) {
        this.itemView = anBoListItemView;
        this.images = images;
        this.videoType = urlType;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // An empty list does nothing. Otherwise the first path is the video, placed on the live
        // host for type "3" and on the upload host for any other type.
        if (images.size() > 0) {
            Intent intent = new Intent(itemView.context, PlayAnboVideoActivity.class);
            if (videoType.equals("3")) {
                intent.putExtra("video_url", "http://live.media.example/" + images.get(0));
            } else {
                intent.putExtra("video_url", "http://upload.media.example/" + images.get(0));
            }
            intent.putExtra("image_url", "http://upload.media.example/" + bean.getVideo_image());
            itemView.context.startActivity(intent);
        }
    }
}
