/*
 * Click handler for the single-image case in DetailResponseHandler; it opens
 * MultiPicArticleDetailActivity with the list of image names and a start index of 0, which is that
 * one image.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.MultiPicArticleDetailActivity;

import java.util.ArrayList;

class OpenImageListListener implements View.OnClickListener {
	final DetailResponseHandler handler;
	final ArrayList images;

	OpenImageListListener(DetailResponseHandler detailResponseHandler,
			ArrayList arrayList) {
		this.handler = detailResponseHandler;
		this.images = arrayList;
	}

	@Override
	public void onClick(View view) {
		Intent intent_pgs = new Intent(this.handler.fragment.getActivity(),
				MultiPicArticleDetailActivity.class);
		intent_pgs.putExtra("EXTRA_IMAGES", images);
		intent_pgs.putExtra("EXTRA_CURRENT_IMAGES", 0);
		this.handler.fragment.startActivity(intent_pgs);
	}
}
