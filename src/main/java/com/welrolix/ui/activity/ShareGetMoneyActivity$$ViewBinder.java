/*
 * Connects the views in ShareGetMoneyActivity's layout to its fields and click handler for
 * ButterKnife. bind looks up each view by id, casts it to the field's type and stores it on the
 * target. The five clickable views also get a listener that forwards every click to the single
 * target.onClick, which then switches on the view id. unbind clears the same nine fields, so the
 * activity must not use them after unbinding.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrolix.R;

public class ShareGetMoneyActivity$$ViewBinder<T extends com.welrolix.ui.activity.ShareGetMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is absent from the layout, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.my_share, "field 'myShare' and method 'onClick'");
    target.myShare = finder.castView(view, R.id.my_share, "field 'myShare'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.hot_share, "field 'hotShare' and method 'onClick'");
    target.hotShare = finder.castView(view, R.id.hot_share, "field 'hotShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // These four views are only stored; they get no click listener, so tapping them never reaches
    // onClick.
    target.titleRg = finder.castView(finder.findRequiredView(source, R.id.title_rg, "field 'titleRg'"), R.id.title_rg, "field 'titleRg'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.money = finder.castView(finder.findRequiredView(source, R.id.money, "field 'money'"), R.id.money, "field 'money'");
    target.icon = finder.castView(finder.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.cancel_toast, "field 'cancelToast' and method 'onClick'");
    target.cancelToast = finder.castView(view, R.id.cancel_toast, "field 'cancelToast'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.toast_layout, "field 'toastLayout' and method 'onClick'");
    target.toastLayout = finder.castView(view, R.id.toast_layout, "field 'toastLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.money_count_layout, "field 'moneyCountLayout' and method 'onClick'");
    target.moneyCountLayout = finder.castView(view, R.id.money_count_layout, "field 'moneyCountLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.myShare = null;
    target.hotShare = null;
    target.titleRg = null;
    target.viewPager = null;
    target.money = null;
    target.icon = null;
    target.cancelToast = null;
    target.toastLayout = null;
    target.moneyCountLayout = null;
  }
}
