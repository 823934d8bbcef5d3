/*
 * Click handler that opens the multi-picture viewer on a chosen image. It reaches the fragment
 * through the response listener it holds, and passes the whole image list with the stored index as
 * the starting position.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.MultiPicArticleDetailActivity;

import java.util.ArrayList;

//获取多图
class ImageIndexFragmentClickListener implements View.OnClickListener {
	final AnBoDetailResponseListener holder;
	final ArrayList images;
	final int index;

	ImageIndexFragmentClickListener(AnBoDetailResponseListener holder, ArrayList images, int index) {
		this.holder = holder;
		this.images = images;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(holder.fragment.getActivity(), MultiPicArticleDetailActivity.class);
		i.putExtra("EXTRA_IMAGES", images);
		i.putExtra("EXTRA_CURRENT_IMAGES", index);
		holder.fragment.startActivity(i);
	}
}
