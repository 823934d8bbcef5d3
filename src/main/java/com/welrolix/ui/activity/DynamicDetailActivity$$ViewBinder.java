/*
 * Connects a DynamicDetailActivity to its layout. container, anboComment and bottomLayout are
 * found by id and cast into the activity's fields, and bottomLayout also gets a click listener
 * built from this binder and the target. unbind sets all three fields to null.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class DynamicDetailActivity$$ViewBinder<T extends DynamicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.container = finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    target.anboComment = finder.castView(finder.findRequiredView(source, R.id.anbo_comment, "field 'anboComment'"), R.id.anbo_comment, "field 'anboComment'");
    // The description names both the field and the onClick method. ButterKnife uses it in the
    // error it raises when the view is missing.
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'onClick'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view.setOnClickListener(new DynamicDetailClickListener(this,target));
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.anboComment = null;
    target.bottomLayout = null;
  }
}
