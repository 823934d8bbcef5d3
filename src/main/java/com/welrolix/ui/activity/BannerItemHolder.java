/*
 * Slide-title holder for the header fragment's banner carousel; it inflates one description view
 * through the fragment on first use and returns it from getView.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.R;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.Banner;

class BannerItemHolder implements ItemViewHolder {
    final PgsListHeaderFragment fragment;
    private View view;

    BannerItemHolder(PgsListHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void populate(Object item) {
        // The item must be a Banner; any other type fails the cast.
        a((Banner) item);
    }

    public void a(Banner banner) {
        ensureView();

    }

    /**
     * Inflates only while the view is still null, so later calls reuse the cached view; a null
     * inflation leaves it null and the next call tries again.
     */
    private void ensureView() {
        if (view == null) {
            view = fragment.inflate(R.layout.article_slide_des_item);
            if (view == null) return;
        }
    }

    @Override
    public View getView() {
        ensureView();
        return view;
    }
}
