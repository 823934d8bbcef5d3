/*
 * Connects MyWalletActivity's annotated fields to the views of its inflated layout and routes
 * clicks back to the activity. bind looks up each view by resource id, casts it to the field's
 * type and stores it. For the five ids that also carry a click binding (tixian, my_bank_card,
 * notice, back, right_text), it attaches a debouncing listener that calls target.onClick with the
 * clicked view. unbind sets the same twelve fields back to null, so after it none of them refers
 * to a view.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrolix.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout passed as source, so every view listed here must exist there. The description string
    // only feeds that message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is declared as a plain View, so the found view is stored without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.title2, "field 'title2'");
    target.title2 = finder.castView(view, R.id.title2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.tixian, "field 'tixian' and method 'onClick'");
    target.tixian = finder.castView(view, R.id.tixian, "field 'tixian'");
    // DebouncingOnClickListener ignores a repeat click that comes before the re-enable step it
    // posts after a click has run. That keeps a quick double tap from starting the target screen
    // twice. All five listeners share target.onClick, which chooses by view id.
    view.setOnClickListener(  new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.icon_bankcard, "field 'iconBankcard'");
    target.iconBankcard = finder.castView(view, R.id.icon_bankcard, "field 'iconBankcard'");
    view = finder.findRequiredView(source, R.id.my_bank_card, "field 'myBankCard' and method 'onClick'");
    target.myBankCard = finder.castView(view, R.id.my_bank_card, "field 'myBankCard'");
    view.setOnClickListener(  new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.notice, "field 'notice' and method 'onClick'");
    target.notice = finder.castView(view, R.id.notice, "field 'notice'");
    view.setOnClickListener(  new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.with_draw, "field 'withDraw'");
    target.withDraw = finder.castView(view, R.id.with_draw, "field 'withDraw'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(  new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = finder.castView(view, R.id.right_text, "field 'rightText'");
    view.setOnClickListener(  new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on the
    // views.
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
    target.back = null;
    target.rightText = null;
  }
}
