/*
 * Opens MultiPicArticleDetailActivity when a view is clicked, passing the whole image list and the
 * position to start at as extras. The activity is taken from holder.fragment at click time, not
 * when the listener is built.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.MultiPicArticleDetailActivity;

import java.util.ArrayList;

//获取多图
class AnBoImageIndexClickListener implements View.OnClickListener {
	final AnBoDetailResponseListener holder;
	/**
	 * A raw ArrayList goes into the Intent as a Serializable extra, so its elements must be
	 * Serializable too.
	 */
	final ArrayList images;
	final int index;

	AnBoImageIndexClickListener(AnBoDetailResponseListener holder, ArrayList images, int index) {
		this.holder = holder;
		this.images = images;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(holder.fragment.getActivity(),
				MultiPicArticleDetailActivity.class);
		i.putExtra("EXTRA_IMAGES", images);
		// Opens the viewer at index, the tapped image's position within images, fixed when the
		// listener was built.
		i.putExtra("EXTRA_CURRENT_IMAGES", index);
		// Launched through the fragment's activity rather than the fragment itself.
		holder.fragment.getActivity().startActivity(i);
	}
}
