/*
 * Item holder that inflates the article_slide_des_item layout through the lesson list fragment on
 * first use and returns it from getView; populate casts its data to Banner before passing it to
 * bind.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.R;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.Banner;

class ArticleSlideHolder implements ItemViewHolder {
    private View view;
    final LessonListFragment fragment;

    ArticleSlideHolder(LessonListFragment fragment) {
        this.fragment = fragment;
    }

    public void bind(Banner banner) {
        ensureView();
    }

    @Override
    public View getView() {
        ensureView();
        return view;
    }

    @Override
    public void populate(Object data) {
        bind((Banner) data);
    }


    private void ensureView() {
        // The view is inflated on first use only, but a null result from inflate is not kept, so
        // every later getView or bind call tries again.
        if(view == null) {
            view = fragment.inflate(R.layout.article_slide_des_item);
            if(view == null) return;
        }

    }
}
