/*
 * Wires MyActivityActivity's view fields to a layout: bind finds each id under source, casts it
 * into the matching target field, and sends clicks on the three radio buttons to target.onClick.
 * unbind sets the same five fields back to null, so bind must run before any of them is read.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrolix.R;

public class MyActivityActivity$$ViewBinder<T extends com.welrolix.ui.activity.MyActivityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for an id the layout lacks, so the layout must contain every id bound
    // here; the text names the field and method for that failure.
    view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    // A debouncing listener ignores a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_join, "field 'myJoin' and method 'onClick'");
    target.myJoin = finder.castView(view, R.id.my_join, "field 'myJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_start, "field 'myStart' and method 'onClick'");
    target.myStart = finder.castView(view, R.id.my_start, "field 'myStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.title_rg, "field 'titleRg'");
    target.titleRg = finder.castView(view, R.id.title_rg, "field 'titleRg'");
  }

  @Override
  public void unbind(T target) {
    target.all = null;
    target.myJoin = null;
    target.myStart = null;
    target.viewPager = null;
    target.titleRg = null;
  }
}
