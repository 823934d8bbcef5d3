/*
 * Butter Knife debounced listener passing the clicked view to EditIntroduceActivity.onClick(View),
 * the same handler listener A calls, so that handler alone decides what happens.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditIntroduceClickListenerB extends DebouncingOnClickListener {
  final EditIntroduceActivity$$ViewBinder binder;
  final EditIntroduceActivity activity;
  EditIntroduceClickListenerB(EditIntroduceActivity$$ViewBinder binder, EditIntroduceActivity activity) { this.binder = binder; this.activity = activity; }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
