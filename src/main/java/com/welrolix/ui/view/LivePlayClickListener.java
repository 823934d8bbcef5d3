/*
 * Click handler that ResultDetailItemView2 attaches to type "4" rows: opens PlayAnboVideoActivity
 * with the item's video path prefixed by the live host and its cover path prefixed by the upload
 * host.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.PlayAnboVideoActivity;
import com.welrolix.ui.bean.ResultDetailItemBean;

class LivePlayClickListener implements View.OnClickListener {
	final ResultDetailItemView2 view;
	final ResultDetailItemBean detailItemBean;

	LivePlayClickListener(ResultDetailItemView2 view, ResultDetailItemBean detailItemBean) {
		this.view = view;
		this.detailItemBean = detailItemBean;
	}

	@Override
	public void onClick(View v) {
		view.context.startActivity(new Intent(view.context, PlayAnboVideoActivity.class).putExtra("video_url", "http://live.service.example/" + detailItemBean.getVideo_url()).putExtra("image_url", "http://upload.service.example/" + detailItemBean.getVideo_image()));
	}
}
