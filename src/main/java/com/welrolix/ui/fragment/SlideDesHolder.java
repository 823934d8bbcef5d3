/*
 * Supplies the description view under each slide. The layout is inflated through the fragment on
 * first use and reused after that; binding a Banner only makes sure that view exists.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.R;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.Banner;

class SlideDesHolder implements ItemViewHolder {
    private View view;
    final CommunityListFragment owner;

    SlideDesHolder(CommunityListFragment communityListFragment) {
        this.owner = communityListFragment;
    }

    @Override
    public void populate(Object item) {
        bind((Banner) item);
    }

    @Override
    public View getView() {
        inflateView();
        return view;
    }

    public void bind(Banner banner) {
        inflateView();
    }

    private void inflateView() {
        if (view == null) {
            view = owner.inflate(R.layout.article_slide_des_item);
            if (view == null) {

            }
        }
    }


}
