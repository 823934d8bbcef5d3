/*
 * Click handler for one cell of the image grid built by DetailResponseHandler; it opens
 * MultiPicArticleDetailActivity with the whole list of image names and the cell's index, so the
 * viewer starts on the tapped image.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.MultiPicArticleDetailActivity;

import java.util.ArrayList;

class OpenImageAtIndexListener implements View.OnClickListener {
	final DetailResponseHandler handler;
	final ArrayList images;
	final int index;

	OpenImageAtIndexListener(DetailResponseHandler detailResponseHandler,
			ArrayList images, int index) {
		this.handler = detailResponseHandler;
		this.images = images;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		Intent intent_pgs = new Intent(this.handler.fragment.getActivity(),
				MultiPicArticleDetailActivity.class);
		intent_pgs.putExtra("EXTRA_IMAGES", images);
		intent_pgs.putExtra("EXTRA_CURRENT_IMAGES", index);
		this.handler.fragment.startActivity(intent_pgs);
	}
}
