/*
 * Butter Knife debounced listener sending the clicked view to EditMyInfoActivity.onClick(View),
 * shared with listeners A through E, so only the view differs.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditMyInfoClickListenerC extends DebouncingOnClickListener {
  final EditMyInfoActivity$$ViewBinder binder;
  final EditMyInfoActivity activity;
  EditMyInfoClickListenerC(EditMyInfoActivity$$ViewBinder binder, EditMyInfoActivity activity) { this.binder = binder; this.activity = activity; }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
