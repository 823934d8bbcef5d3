/*
 * Provides the row view for Banner items in a list, inflating the banner layout through the owning
 * PgsListFragment the first time getView or bind needs it and reusing that view afterwards.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.R;
import com.welrolix.ui.bean.Banner;

class BannerItemHolder implements com.welrolix.ui.adapter.ItemViewHolder {
    private View view;

    final PgsListFragment owner;

    BannerItemHolder(PgsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void populate(Object data) {
        bind(((Banner)data));
    }

    @Override
    public View getView() {
        ensureView();
        return view;
    }

    public void bind(Banner item) {
        ensureView();
    }

    private void ensureView() {
        if (view != null) return;

        view = owner.inflate(R.layout.article_slide_des_item);
        if (view == null) return;
    }
}
