/*
 * Binds the confirm button of PublishPgsSuccessActivity to its onClick through
 * PublishPgsSuccessClickListener.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class PublishPgsSuccessActivity$$ViewBinder<T extends PublishPgsSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no confirmTV, and the quoted text names the
    // binding in that error.
    view = finder.findRequiredView(source, R.id.confirmTV, "method 'onClick'");
    view.setOnClickListener(new PublishPgsSuccessClickListener(this, target));
  }

  /**
   * Nothing to release, since the target keeps no bound view in a field.
   */
  @Override public void unbind(T target) {
  }
}
