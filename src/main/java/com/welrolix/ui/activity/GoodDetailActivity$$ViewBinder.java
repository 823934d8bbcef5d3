/*
 * Binds the goods-detail screen's views onto a GoodDetailActivity and releases them again. bind
 * looks up seven required views by id, casts each into its target field, and gives five of them a
 * debouncing click listener: back, the three tab buttons and share. Each listener forwards to
 * target.onClick, where the clicked view's id picks the action. unbind clears the same seven
 * fields so the activity stops holding the views.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrolix.R;
import com.welrolix.ui.view.WebViewPager;

public class GoodDetailActivity$$ViewBinder<T extends GoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field. The description string names the field and method for that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick, so one burst
    // of taps does not run onClick several times.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.good_layout, "field 'goodLayout' and method 'onClick'");
    target.goodLayout = finder.castView(view, R.id.good_layout, "field 'goodLayout'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.good_info_layout, "field 'goodInfoLayout' and method 'onClick'");
    target.goodInfoLayout = finder.castView(view, R.id.good_info_layout, "field 'goodInfoLayout'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.pgs_list_layout, "field 'pgsListLayout' and method 'onClick'");
    target.pgsListLayout = finder.castView(view, R.id.pgs_list_layout, "field 'pgsListLayout'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    // rightText and viewPager get no listener; they are only cast and stored.
    target.rightText = finder.castView(finder.findRequiredView(source, R.id.right_text, "field 'rightText'"), R.id.right_text, "field 'rightText'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.container, "field 'viewPager'"), R.id.container, "field 'viewPager'");
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on the views.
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
