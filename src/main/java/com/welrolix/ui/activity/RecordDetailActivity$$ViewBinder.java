/*
 * Connects the views of a RecordDetailActivity to its fields and drops them on unbind. container
 * and anboComment are only looked up and cast. The bottom layout also gets a
 * RecordDetailClickListener holding this binder and the target. unbind nulls the same three
 * fields.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrolix.R;

public class RecordDetailActivity$$ViewBinder<T extends RecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.container = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    target.anboComment = (TextView) finder.castView(finder.findRequiredView(source, R.id.anbo_comment, "field 'anboComment'"), R.id.anbo_comment, "field 'anboComment'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'onClick'");
    target.bottomLayout = (RelativeLayout) finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    // This is the only view here with a click handler, matching the single @OnClick on
    // bottom_layout in the activity.
    view.setOnClickListener(new RecordDetailClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.anboComment = null;
    target.bottomLayout = null;
  }
}
