/*
 * Connects PlayAnboVideoActivity's fields to the views in its layout and releases them again. bind
 * looks up each required id in the source, casts the view into the matching field, and makes
 * clicks on the back view call target.onClick through a debouncing listener. unbind sets all three
 * fields to null so the activity stops holding the views.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class PlayAnboVideoActivity$$ViewBinder<T extends com.welrolix.ui.activity.PlayAnboVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.play_video, "field 'playVideo'");
    target.playVideo = finder.castView(view, R.id.play_video, "field 'playVideo'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override
  public void unbind(T target) {
    target.playVideo = null;
    target.back = null;
    target.layout = null;
  }
}
