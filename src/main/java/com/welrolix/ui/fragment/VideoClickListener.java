/*
 * Starts the video player for a record. The video path comes from the first entry of the record's
 * url list and the cover from video_image.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.PlayAnboVideoActivity;

import java.util.ArrayList;

class VideoClickListener implements View.OnClickListener {
    final FarmingDetailResponse owner;
    final ArrayList imagesList;
    final String urlType;
    final String videoImage;
    VideoClickListener(FarmingDetailResponse owner, ArrayList imagesList, String url_type, String video_image) {
        this.owner = owner;
        this.imagesList = imagesList;
        urlType = url_type;
        videoImage = video_image;
    }
    @Override
    public void onClick(View v) {
        // With an empty list a tap does nothing.
        if (imagesList.size() > 0) {
            Intent intent = new Intent(owner.fragment.getActivity(), PlayAnboVideoActivity.class);
            // Type "3" takes the video from the live host prefix and other types from the upload
            // host prefix; the cover uses the upload prefix in both cases.
            if (urlType.equals("3")) {
                intent.putExtra("video_url", "http://live.farmapp.example/" + imagesList.get(0));
            } else {
                intent.putExtra("video_url", "http://upload.farmapp.example/" + imagesList.get(0));
            }
            intent.putExtra("image_url", "http://upload.farmapp.example/" + videoImage);
            owner.fragment.startActivity(intent);
        }
    }
}
