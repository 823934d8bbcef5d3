/*
 * Glide target for type "2" image rows: when the bitmap arrives it sizes the container to the
 * screen width less a 30dp margin at the bitmap's aspect ratio, then shows a scaled-down copy.
 */
package com.welrolix.ui.view;

import android.graphics.Bitmap;

import com.welrolix.R;
import com.welrolix.util.BitmapUtil;
import com.welrolix.util.ScreenUtils;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ResultImageTarget extends SimpleTarget<Bitmap> {
	final ResultDetailItemView2 view;
	ResultImageTarget(ResultDetailItemView2 view) {
		this.view = view;
	}

	@Override
	public void onResourceReady(Bitmap arg0, GlideAnimation<? super Bitmap> arg1) {
		int height = arg0.getHeight();
		int width = arg0.getWidth();
		// Fit the container to the available width while keeping the image's aspect ratio
		int newWidth = ScreenUtils.getScreenWidth() - view.context.getResources().getDimensionPixelSize(R.dimen.element_margin_30dp);
		// Example: 990px of usable width and a 500×250 bitmap give 250 * 990 / 500 = 495px;
		// integer division drops any fraction.
		view.layoutContainer.getLayoutParams().height = height * newWidth / width;
		view.imageView.setImageBitmap(BitmapUtil.scaleDownBitmap(arg0));
	}
}
