/*
 * Click handler on the video cover built by DetailResponseHandler: it starts PlayAnboVideoActivity
 * with a video address made from the first entry of the shared image-name list and a cover address
 * made from the share image name.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.PlayAnboVideoActivity;

import java.util.ArrayList;

class PlayVideoListener implements View.OnClickListener {
	final DetailResponseHandler handler;
	final ArrayList images;
	final String urlType;
	final String imageName;

	PlayVideoListener(DetailResponseHandler detailResponseHandler,
			ArrayList arrayList, String string, String string2) {
		this.handler = detailResponseHandler;
		this.images = arrayList;
		this.urlType = string;
		this.imageName = string2;
	}

	@Override
	public void onClick(View view) {
		// With an empty list the tap does nothing, since there is no entry to play.
		if (this.images.size() > 0) {
			Intent intent_pav = new Intent(this.handler.fragment.getActivity(), PlayAnboVideoActivity.class);
			// 类型 3 使用直播地址
			if (this.urlType.equals("3"))
				intent_pav.putExtra("video_url", "http://live.media.example/"
						+ (String) this.images.get(0));
			else
				intent_pav.putExtra("video_url", "http://upload.media.example/"
						+ (String) this.images.get(0));
			// The cover address always uses the upload host, even for url type "3".
			intent_pav.putExtra("image_url", "http://upload.media.example/"
					+ this.imageName);
			this.handler.fragment.startActivity(intent_pav);
		}
	}
}
