/*
 * Wires MyCollectActivity's five tab radio buttons, its radio group and its view pager from a view
 * hierarchy, and gives each button a click listener. For every id, bind calls findRequiredView,
 * which throws when the id is absent, then castView to the field's type; the quoted text names the
 * field in that error. unbind clears the same seven fields so the activity keeps no views after
 * unbinding.
 */
package com.welrolix.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.welrolix.R;

public class MyCollectActivity$$ViewBinder<T extends com.welrolix.ui.activity.MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each button's view is looked up once and reused both for the field and for the listener, so
    // field and listener always refer to the same widget.
    view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view.setOnClickListener(new CollectAllClickListener(this ,target));
    view = finder.findRequiredView(source, R.id.good, "field 'good' and method 'onClick'");
    target.good = finder.castView(view, R.id.good, "field 'good'");
    view.setOnClickListener(new CollectGoodClickListener(this ,target));
    view = finder.findRequiredView(source, R.id.activity, "field 'activity' and method 'onClick'");
    target.activity = finder.castView(view, R.id.activity, "field 'activity'");
    view.setOnClickListener(new CollectActivityClickListener(this ,target));
    view = finder.findRequiredView(source, R.id.lesson, "field 'lesson' and method 'onClick'");
    target.lesson = finder.castView(view, R.id.lesson, "field 'lesson'");
    view.setOnClickListener(new CollectLessonClickListener(this ,target));
    view = finder.findRequiredView(source, R.id.anbo, "field 'anbo' and method 'onClick'");
    target.anbo = finder.castView(view, R.id.anbo, "field 'anbo'");
    view.setOnClickListener(new CollectAnboClickListener(this ,target));
    // The radio group and the pager get no listener, because no click method is bound to them.
    view = finder.findRequiredView(source, R.id.title_rg, "field 'titleRg'");
    target.titleRg = finder.castView(view, R.id.title_rg, "field 'titleRg'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Releases the same seven fields that bind set; no listener is removed here.
   */
  @Override public void unbind(T target) {
    target.all = null;
    target.good = null;
    target.activity = null;
    target.lesson = null;
    target.anbo = null;
    target.titleRg = null;
    target.viewPager = null;
  }
}
