/*
 * Binds MyWallet2Activity's ten view fields from a layout and sends clicks on tixian, my_bank_card
 * and notice to target.onClick. unbind sets all ten fields back to null, so none of them may be
 * read after that call.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrolix.R;

public class MyWallet2Activity$$ViewBinder<T extends com.welrolix.ui.activity.MyWallet2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain all ten ids, or binding stops at the
    // first one that is missing.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so it is stored without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.title2 = finder.castView(view, R.id.title2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.tixian, "field 'tixian' and method 'onClick'");
    target.tixian = finder.castView(view, R.id.tixian, "field 'tixian'");
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so a double tap starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_bankcard, "field 'iconBankcard'");
    target.iconBankcard = finder.castView(view, R.id.icon_bankcard, "field 'iconBankcard'");
    view = finder.findRequiredView(source, R.id.my_bank_card, "field 'myBankCard' and method 'onClick'");
    target.myBankCard = finder.castView(view, R.id.my_bank_card, "field 'myBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // notice's clicks also go to target.onClick, which chooses the action by view id.
    view = finder.findRequiredView(source, R.id.notice, "field 'notice' and method 'onClick'");
    target.notice = finder.castView(view, R.id.notice, "field 'notice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // with_draw is bound only as a field and gets no click listener.
    view = finder.findRequiredView(source, R.id.with_draw, "field 'withDraw'");
    target.withDraw = finder.castView(view, R.id.with_draw, "field 'withDraw'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.money = null;
    target.line = null;
    target.title2 = null;
    target.topLayout = null;
    target.tixian = null;
    target.iconBankcard = null;
    target.myBankCard = null;
    target.notice = null;
    target.withDraw = null;
  }
}
