/*
 * Deferred step that initHeader posts: it adds the header, attaches the inflated header view, then
 * applies banners if they are already loaded.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class HeaderLayoutRunnable implements Runnable {
    final LessonListFragment fragment;
    final View view;

    HeaderLayoutRunnable(LessonListFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {

        fragment.addHeader();
        fragment.addHeaderView(view);
        if(fragment.banners!=null) {
            fragment.setSlides(fragment.banners);
        }
    }
}
