/*
 * Click handler that starts video playback for a content item, taking the first entry of its list
 * as the video path and the stored image path as the cover.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.PlayAnboVideoActivity;

import java.util.ArrayList;

//安播内容视频播放监听
class VideoPlayClickListener implements View.OnClickListener {
	final AnBoDetailResponseListener holder;
	final ArrayList images;
	final String videoType;
	final String imageUrl;

	VideoPlayClickListener(AnBoDetailResponseListener holder, ArrayList images, String videoType, String imageUrl) {
		this.holder = holder;
		this.images = images;
		this.videoType = videoType;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View v) {
		// An empty list means there is no video path, so the click does nothing.
		if (images.size() > 0) {
			Intent i = new Intent(holder.fragment.getActivity(), PlayAnboVideoActivity.class);
			// Type "3" takes the live host; every other type takes the upload host, and the cover
			// image always uses the upload host.
			if (videoType.equals("3")) {
				i.putExtra("video_url",
						"http://live.media.example/" + (String) images.get(0));
			} else {
				i.putExtra("video_url",
						"http://upload.media.example/" + (String) images.get(0));
			}
			i.putExtra("image_url",
					"http://upload.media.example/" + imageUrl);
			holder.fragment.startActivity(i);
		}
	}
}
