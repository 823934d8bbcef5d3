package com.welrolix.ui.fragment;

class ShowBannersTask implements Runnable {
    final CommunityListFragment owner;

    ShowBannersTask(CommunityListFragment communityListFragment) {
        this.owner = communityListFragment;
    }

    @Override
    public void run() {
        // Does nothing when the banner request has not answered yet.
        if (owner.banners != null)
            owner.setSlides(owner.banners);
    }
}
