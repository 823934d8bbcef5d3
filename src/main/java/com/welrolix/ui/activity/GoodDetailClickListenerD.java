/*
 * Butter Knife debounced listener that hands the tapped view to GoodDetailActivity.onClick(View),
 * shared by listeners A through E, so only the view differs.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodDetailClickListenerD extends DebouncingOnClickListener {
  final GoodDetailActivity$$ViewBinder binder;
  final GoodDetailActivity activity;
  GoodDetailClickListenerD(GoodDetailActivity$$ViewBinder binder, GoodDetailActivity activity) { this.binder = binder; this.activity = activity; }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
