/*
 * Binds GoodDetail2Activity's annotated fields to their views and sends five of those views'
 * clicks to the activity's onClick. bind looks up each view by id through the Finder and casts it
 * into its target field. For back, goodLayout, goodInfoLayout, pgsListLayout and share it also
 * attaches a DebouncingOnClickListener that forwards to target.onClick, while rightText and
 * viewPager get no listener. unbind clears all seven fields.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.R;

public class GoodDetail2Activity$$ViewBinder<T extends com.welrolix.ui.activity.GoodDetail2Activity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is missing, and the description string names the field
    // and method in that error.
    view = finder.findRequiredView(source, 2131427440, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, 2131427440, "field 'back'");
    // The debouncing listener drops a second click delivered before the first has been handled, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131427595, "field 'goodLayout' and method 'onClick'");
    target.goodLayout = finder.castView(view, 2131427595, "field 'goodLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131427596, "field 'goodInfoLayout' and method 'onClick'");
    target.goodInfoLayout = finder.castView(view, 2131427596, "field 'goodInfoLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131427597, "field 'pgsListLayout' and method 'onClick'");
    target.pgsListLayout = finder.castView(view, 2131427597, "field 'pgsListLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131427598, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, 2131427598, "field 'share'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // rightText and viewPager are only bound; no click handling is attached to them.
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.container, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.container, "field 'viewPager'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.goodLayout = null;
    target.goodInfoLayout = null;
    target.pgsListLayout = null;
    target.share = null;
    target.rightText = null;
    target.viewPager = null;
  }
}
