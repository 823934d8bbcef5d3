/*
 * Opens PlayAnboVideoActivity for a video item, passing the video path and the cover path as full
 * URLs; ResultDetailItemView2 attaches it to type "3" rows.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.PlayAnboVideoActivity;
import com.welrolix.ui.bean.ResultDetailItemBean;

class VideoPlayClickListener implements View.OnClickListener {
	final ResultDetailItemView2 view;
	final ResultDetailItemBean detailItemBean;

	VideoPlayClickListener(ResultDetailItemView2 view, ResultDetailItemBean detailItemBean) {
		this.view = view;
		this.detailItemBean = detailItemBean;
	}

	@Override
	public void onClick(View v) {
		// The type decides only the host of the video URL: "4" uses the live host and any other
		// type uses the upload host, while the cover always uses the upload host. A null type
		// throws NullPointerException here.
		if (detailItemBean.getType().equals("4")) {
			view.context.startActivity(new Intent(view.context, PlayAnboVideoActivity.class).putExtra("video_url", "http://live.service.example/" + detailItemBean.getVideo_url()).putExtra("image_url", "http://upload.service.example/" + detailItemBean.getVideo_image()));
		} else {
			view.context.startActivity(new Intent(view.context, PlayAnboVideoActivity.class).putExtra("video_url", "http://upload.service.example/" + detailItemBean.getVideo_url()).putExtra("image_url", "http://upload.service.example/" + detailItemBean.getVideo_image()));
		}
	}
}
