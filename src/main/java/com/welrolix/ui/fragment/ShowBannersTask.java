/*
 * Runs once, posted with a delay from initHeader. It adds the banner header and the given header
 * views to the list, then shows any banners that have already loaded.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class ShowBannersTask implements Runnable {
    final CommunityListFragment owner;
    /** The shortcuts and the tab bar, added under the banners. */
    final View[] headers;

    ShowBannersTask(CommunityListFragment communityListFragment, View... headers) {
        this.owner = communityListFragment;
        this.headers = headers;
    }

    @Override
    public void run() {
        owner.addHeaderOnce();
        for (View header : headers) {
            owner.addHeaderView(header);
        }
        if (owner.banners != null)
            owner.setSlides(owner.banners);
    }
}
