/*
 * Butter Knife debounced listener that forwards the clicked view to
 * EditIntroduceActivity.onClick(View); listener B has the same body, so per-view behaviour comes
 * only from that handler.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditIntroduceClickListenerA extends DebouncingOnClickListener {
  final EditIntroduceActivity$$ViewBinder binder;
  final EditIntroduceActivity activity;
  EditIntroduceClickListenerA(EditIntroduceActivity$$ViewBinder binder, EditIntroduceActivity activity) { this.binder = binder; this.activity = activity; }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
