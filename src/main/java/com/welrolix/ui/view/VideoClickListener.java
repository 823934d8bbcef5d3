/*
 * Starts the video player for the first URL in the list, choosing the host prefix by list type. It
 * also passes the owner item's video image, prefixed with the upload host, as the cover.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.PlayAnboVideoActivity;

import java.util.ArrayList;

class VideoClickListener implements View.OnClickListener{
final CommunityListAnBoItemView owner;
final ArrayList urls;
final String listType;
    VideoClickListener(CommunityListAnBoItemView owner,ArrayList urls,String listType){
        this.owner = owner;
        this.urls = urls;
        this.listType = listType;
    }
    @Override
    public void onClick(View v) {
        // With an empty list, a tap does nothing.
        if(urls.size() > 0){
            Intent intent = new Intent(owner.context, PlayAnboVideoActivity.class);
            // List type "3" takes the live host and any other value takes the upload host; only
            // the first URL is used, cast to String, and listType must not be null.
            if(listType.equals("3")){
                intent.putExtra("video_url", "http://live.media.example/"+(String) urls.get(0));
            }else {
                intent.putExtra("video_url", "http://upload.media.example/" + (String) urls.get(0));
            }
            intent.putExtra("image_url", "http://upload.media.example/"+owner.item.getVideo_image());
            owner.context.startActivity(intent);
        }
    }
}
