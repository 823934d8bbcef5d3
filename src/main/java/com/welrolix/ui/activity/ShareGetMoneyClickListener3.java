/*
 * Forwards a click on a view to the share activity's onClick, relying on ButterKnife's
 * DebouncingOnClickListener to ignore rapid repeat taps before doClick runs.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareGetMoneyClickListener3 extends DebouncingOnClickListener {
  final ShareGetMoneyActivity$$ViewBinder binder;
  final ShareGetMoneyActivity activity;

  ShareGetMoneyClickListener3(ShareGetMoneyActivity$$ViewBinder binder, ShareGetMoneyActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
