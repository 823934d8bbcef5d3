/*
 * Handles a tap on a result detail image by starting MultiPicArticleDetailActivity from the owning
 * ResultDetailItemView2's context; the bean is fixed when the listener is built, so each item
 * needs its own listener.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.MultiPicArticleDetailActivity;
import com.welrolix.ui.bean.ResultDetailItemBean;

import java.util.ArrayList;

/**
 * Opens the multi-picture article screen with a one-element list holding this item's image path.
 */
class ResultDetailImageClickListener implements View.OnClickListener {
	final ResultDetailItemView2 view;
	final ResultDetailItemBean detailItemBean;

	ResultDetailImageClickListener(ResultDetailItemView2 view, ResultDetailItemBean detailItemBean) {
		this.view = view;
		this.detailItemBean = detailItemBean;
	}

	@Override
	public void onClick(View v) {
		// Starts from view.context, not from the tapped view's context.
		Intent intent = new Intent(view.context, MultiPicArticleDetailActivity.class);
		ArrayList<String> images = new ArrayList<>();
		// Passes the raw image_url, without the upload-host prefix used in bind.
		images.add(detailItemBean.getImage_url());
		intent.putStringArrayListExtra("EXTRA_IMAGES", images);
		view.context.startActivity(intent);
	}
}
