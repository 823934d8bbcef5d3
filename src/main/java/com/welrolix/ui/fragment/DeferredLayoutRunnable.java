/*
 * Runs header and slide setup on a PgsListFragment: the header views are added only when the
 * fragment was not opened from goods detail, and slides are set only when its objects are
 * non-null.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class DeferredLayoutRunnable implements Runnable {
    final View headerView;
    final PgsListFragment fragment;

    DeferredLayoutRunnable(PgsListFragment fragment, View headerView) {
      this.fragment = fragment;
      this.headerView = headerView;
    }

    @Override
    public void run()
    {
      if (!(this.fragment.isFromGoodsDetail)) {
        this.fragment.addHeaderOnce();
        this.fragment.addHeaderView(this.headerView);
      }
      if (this.fragment.objects != null)
        this.fragment.setSlides(this.fragment.objects);
    }
}
