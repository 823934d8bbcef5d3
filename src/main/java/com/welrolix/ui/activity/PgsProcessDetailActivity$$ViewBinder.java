/*
 * Binds the six views of the process detail screen into the activity's fields and wires click
 * handling for its three tab buttons. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target. The detail, dynamic and report buttons each also get
 * their own listener object, which holds this binder and the target. unbind nulls the same six
 * fields and leaves the listeners attached to the views.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class PgsProcessDetailActivity$$ViewBinder<T extends PgsProcessDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, and it appears in the error raised
    // when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.detail, "field 'detail' and method 'onClick'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    view.setOnClickListener(new PgsProcessDetailClickA(this,target));
    view = finder.findRequiredView(source, R.id.dynamic, "field 'dynamic' and method 'onClick'");
    target.dynamic = finder.castView(view, R.id.dynamic, "field 'dynamic'");
    view.setOnClickListener(new PgsProcessDetailClickB(this,target));
    view = finder.findRequiredView(source, R.id.report, "field 'report' and method 'onClick'");
    target.report = finder.castView(view, R.id.report, "field 'report'");
    view.setOnClickListener(new PgsProcessDetailClickC(this,target));
    view = finder.findRequiredView(source, R.id.title_rg, "field 'titleRg'");
    target.titleRg = finder.castView(view, R.id.title_rg, "field 'titleRg'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
  }

  @Override public void unbind(T target) {
    target.detail = null;
    target.dynamic = null;
    target.report = null;
    target.titleRg = null;
    target.viewPager = null;
    target.bottomLayout = null;
  }
}
