/*
 * Glide target for type "3" video rows: sizes the container to the screen width less a 30dp margin
 * at the cover's aspect ratio, then shows a scaled-down copy of the cover.
 */
package com.welrolix.ui.view;

import android.graphics.Bitmap;

import com.welrolix.R;
import com.welrolix.util.BitmapUtil;
import com.welrolix.util.ScreenUtils;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ResultVideoImageTarget extends SimpleTarget<Bitmap> {
	final ResultDetailItemView2 view;
	ResultVideoImageTarget(ResultDetailItemView2 view) {
		this.view = view;
	}

	@Override
	public void onResourceReady(Bitmap arg0, GlideAnimation<? super Bitmap> arg1) {
		int height = arg0.getHeight();
		int width = arg0.getWidth();
		// Fit the container to the available width while keeping the image's aspect ratio
		int newWidth = ScreenUtils.getScreenWidth() - view.context.getResources().getDimensionPixelSize(R.dimen.element_margin_30dp);
		// Example: 990px of usable width and a 640×360 cover give 360 * 990 / 640 = 556.875, which
		// integer division truncates to 556px.
		view.layoutContainer.getLayoutParams().height = height * newWidth / width;
		view.imageView.setImageBitmap(BitmapUtil.scaleDownBitmap(arg0));
	}
}
