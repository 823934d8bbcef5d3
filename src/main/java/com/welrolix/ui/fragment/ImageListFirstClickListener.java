/*
 * Click handler that opens the multi-picture viewer at the first image. It passes the whole image
 * list with a fixed start index of 0, and reaches the fragment through the response listener it
 * holds.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.MultiPicArticleDetailActivity;

import java.util.ArrayList;

//获取一图
class ImageListFirstClickListener implements View.OnClickListener {
	final AnBoDetailResponseListener holder;
	final ArrayList images;

	ImageListFirstClickListener(AnBoDetailResponseListener holder, ArrayList images) {
		this.holder = holder;
		this.images = images;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(holder.fragment.getActivity(),
				MultiPicArticleDetailActivity.class);
		i.putExtra("EXTRA_IMAGES", images);
		i.putExtra("EXTRA_CURRENT_IMAGES", 0);
		holder.fragment.startActivity(i);
	}
}
