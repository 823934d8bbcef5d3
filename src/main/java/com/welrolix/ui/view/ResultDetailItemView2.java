/*
 * Builds one row of a result-detail list and fills it from a ResultDetailItemBean whose type
 * string picks the layout: plain text, an image, a video cover or a live cover. Covers load
 * through Glide into one of three SimpleTarget classes that resize layoutContainer and set
 * imageView, so those fields and context are package-visible for them and for the click listeners.
 * Each bind cancels the previous load before starting a new one, so one instance can be rebound
 * without a late bitmap from the old item landing in it.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.bumptech.glide.Glide;

public class ResultDetailItemView2 {
	public ResultDetailItemView2(Context context) {
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(R.layout.item_result_detail, null);
		textView = (TextView) rootView.findViewById(R.id.text);
		layoutContainer = (FrameLayout) rootView.findViewById(R.id.layout);
		imageView = (ImageView) rootView.findViewById(R.id.image);
		videoPlayImageView = rootView.findViewById(R.id.video_play_image);
	}

	Context context;
	private final View rootView;
	private final TextView textView;
	final FrameLayout layoutContainer;
	final ImageView imageView;
	private final View videoPlayImageView;
	private com.bumptech.glide.request.target.Target<android.graphics.Bitmap> imageTarget;
	public void bind(ResultDetailItemBean detailItemBean) {
		// Clearing the last target cancels its pending Glide request; without it, a slow load for
		// the previous item could finish after rebinding and overwrite this item's image and
		// height.
		if (imageTarget != null) {
			Glide.clear(imageTarget);
			imageTarget = null;
		}
		// A type outside "1" to "4" matches no case and leaves the visibilities and click listener
		// from the previous bind in place; a null type throws NullPointerException.
		switch (detailItemBean.getType()) {
		case "1":
			textView.setVisibility(View.VISIBLE);
			layoutContainer.setVisibility(View.GONE);
			videoPlayImageView.setVisibility(View.GONE);
			textView.setText(detailItemBean.getText());
			rootView.setOnClickListener(null);
			break;
		case "2":
			textView.setVisibility(View.GONE);
			layoutContainer.setVisibility(View.VISIBLE);
			videoPlayImageView.setVisibility(View.GONE);
			Glide.with(context).load("http://upload.service.example/" + detailItemBean.getImage_url()).asBitmap().into(imageTarget = new
					ResultImageTarget(this));
			rootView.setOnClickListener(new ResultDetailImageClickListener(this, detailItemBean));
			break;
		case "3":
			textView.setVisibility(View.GONE);
			layoutContainer.setVisibility(View.VISIBLE);
			videoPlayImageView.setVisibility(View.VISIBLE);
			Glide.with(context).load("http://upload.service.example/" + detailItemBean.getVideo_image()).asBitmap().into(imageTarget = new
					ResultVideoImageTarget(this));
			rootView.setOnClickListener(new VideoPlayClickListener(this, detailItemBean));
			break;
		case "4":
			textView.setVisibility(View.GONE);
			layoutContainer.setVisibility(View.VISIBLE);
			videoPlayImageView.setVisibility(View.VISIBLE);
			Glide.with(context).load("http://upload.service.example/" + detailItemBean.getVideo_image()).asBitmap().into(imageTarget = new
					ResultVideoCoverTarget(this));
			rootView.setOnClickListener(new LivePlayClickListener(this, detailItemBean));
			break;
		}
	}
	
	public View getView() {
		return rootView;
	}
}
