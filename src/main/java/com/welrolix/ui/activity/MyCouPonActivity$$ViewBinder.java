/*
 * Wires MyCouPonActivity's three coupon tab buttons, its radio group and its view pager, and gives
 * each button a click listener. For each id, bind calls findRequiredView, which throws if the view
 * is absent, and castView to the field's type. unbind nulls the same five fields.
 */
package com.welrolix.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.welrolix.R;

public class MyCouPonActivity$$ViewBinder<T extends com.welrolix.ui.activity.MyCouPonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each button view is looked up once and used both for the field and for its listener.
    view = finder.findRequiredView(source, R.id.not_used, "field 'notUsed' and method 'onClick'");
    target.notUsed = finder.castView(view, R.id.not_used, "field 'notUsed'");
    view.setOnClickListener(new CouponNotUsedClickListener(this ,target));
    view = finder.findRequiredView(source, R.id.used, "field 'used' and method 'onClick'");
    target.used = finder.castView(view, R.id.used, "field 'used'");
    view.setOnClickListener(new CouponUsedClickListener(this ,target));
    view = finder.findRequiredView(source, R.id.overdue, "field 'overdue' and method 'onClick'");
    target.overdue = finder.castView(view, R.id.overdue, "field 'overdue'");
    view.setOnClickListener(new CouponOverdueClickListener(this ,target));
    // The group and the pager are stored only; no click listener is attached to them.
    view = finder.findRequiredView(source, R.id.title_rg, "field 'titleRg'");
    target.titleRg = finder.castView(view, R.id.title_rg, "field 'titleRg'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.notUsed = null;
    target.used = null;
    target.overdue = null;
    target.titleRg = null;
    target.viewPager = null;
  }
}
