/*
 * Connects PublishDynamicActivity's seven view fields to its layout and releases them. bind looks
 * up each id as a required view in the source and casts it into its field. For deleteVideoIV it
 * also installs a debouncing click listener that calls target.onClick. unbind sets every bound
 * field to null.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class PublishDynamicActivity$$ViewBinder<T extends com.welrolix.ui.activity.PublishDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.describeET, "field 'describeET'");
    target.describeET = finder.castView(view, R.id.describeET, "field 'describeET'");
    view = finder.findRequiredView(source, R.id.pictureTL, "field 'pictureTL'");
    target.pictureTL = finder.castView(view, R.id.pictureTL, "field 'pictureTL'");
    view = finder.findRequiredView(source, R.id.videoIV, "field 'videoIV'");
    target.videoIV = finder.castView(view, R.id.videoIV, "field 'videoIV'");
    view = finder.findRequiredView(source, R.id.playIV, "field 'playIV'");
    target.playIV = finder.castView(view, R.id.playIV, "field 'playIV'");
    // The description names both the field and the method because this one view fills
    // deleteVideoIV and also drives onClick. findRequiredView puts this text in the error it
    // raises when the id is missing.
    view = finder.findRequiredView(source, R.id.deleteVideoIV, "field 'deleteVideoIV' and method 'onClick'");
    target.deleteVideoIV = finder.castView(view, R.id.deleteVideoIV, "field 'deleteVideoIV'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.videoFL, "field 'videoFL'");
    target.videoFL = finder.castView(view, R.id.videoFL, "field 'videoFL'");
    view = finder.findRequiredView(source, R.id.wordCountTV, "field 'wordCountTV'");
    target.wordCountTV = finder.castView(view, R.id.wordCountTV, "field 'wordCountTV'");
  }

  /**
   * Only the fields are cleared here; the click listener stays set on the deleteVideoIV view
   * itself.
   */
  @Override
  public void unbind(T target) {
    target.describeET = null;
    target.pictureTL = null;
    target.videoIV = null;
    target.playIV = null;
    target.deleteVideoIV = null;
    target.videoFL = null;
    target.wordCountTV = null;
  }
}
