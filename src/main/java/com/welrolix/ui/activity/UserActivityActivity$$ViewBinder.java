/*
 * Connects UserActivityActivity's annotated fields to the views in its layout. bind looks up each
 * id in the source and casts the view into the matching field. For the three radio buttons
 * my_join, my_start and my_start's sibling my_apply, it also installs a listener that forwards
 * clicks to target.onClick. unbind clears the same five fields so the activity no longer holds
 * references to the views.
 */
package com.welrolix.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrolix.R;

public class UserActivityActivity$$ViewBinder<T extends UserActivityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted field description in its message, when the id is
    // missing, so each of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.my_join, "field 'myJoin' and method 'onClick'");
    target.myJoin = finder.castView(view, R.id.my_join, "field 'myJoin'");
    // A click that arrives right after another one has been handled is dropped, so a double tap
    // moves the pager only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_start, "field 'myStart' and method 'onClick'");
    target.myStart = finder.castView(view, R.id.my_start, "field 'myStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.title_rg, "field 'titleRg'");
    target.titleRg = finder.castView(view, R.id.title_rg, "field 'titleRg'");
    view = finder.findRequiredView(source, R.id.my_apply, "field 'myApply' and method 'onClick'");
    target.myApply = finder.castView(view, R.id.my_apply, "field 'myApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.myJoin = null;
    target.myStart = null;
    target.viewPager = null;
    target.titleRg = null;
    target.myApply = null;
  }
}
