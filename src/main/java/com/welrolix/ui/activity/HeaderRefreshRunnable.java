/*
 * Runs after the header is inflated: attaches the header and the second header view to the list,
 * then reapplies banners if a response already stored them.
 */
package com.welrolix.ui.activity;

class HeaderRefreshRunnable implements Runnable {
    final PgsListHeaderFragment fragment;

    HeaderRefreshRunnable(PgsListHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.addHeader();
        fragment.addHeaderView(fragment.headerView2);
        if (fragment.banners!=null){
            fragment.setSlides(fragment.banners);
        }
    }
}
