/*
 * Binds the views of the pay screen onto its activity's fields and routes clicks on the two
 * payment-method rows and the confirm button to the activity's onClick. Each view is looked up as
 * required, cast, and stored; clickable ones also get a debouncing listener. unbind clears the
 * same fields, so it must mirror bind whenever a binding is added or removed.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class AnBoShangActivity$$ViewBinder<T extends com.welrolix.ui.activity.AnBoShangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_alipay, "field 'icAlipay'");
    target.icAlipay = finder.castView(view, R.id.ic_alipay, "field 'icAlipay'");
    view = finder.findRequiredView(source, R.id.choose_alipay, "field 'chooseAlipay'");
    target.chooseAlipay = finder.castView(view, R.id.choose_alipay, "field 'chooseAlipay'");
    view = finder.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout' and method 'onClick'");
    target.alipayLayout = finder.castView(view, R.id.alipay_layout, "field 'alipayLayout'");
    // The debouncing listener swallows rapid repeat taps, so a double tap on a row or on confirm
    // reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ic_wxpay, "field 'icWxpay'");
    target.icWxpay = finder.castView(view, R.id.ic_wxpay, "field 'icWxpay'");
    view = finder.findRequiredView(source, R.id.choose_wxpay, "field 'chooseWxpay'");
    target.chooseWxpay = finder.castView(view, R.id.choose_wxpay, "field 'chooseWxpay'");
    view = finder.findRequiredView(source, R.id.wxpay_layout, "field 'wxpayLayout' and method 'onClick'");
    target.wxpayLayout = finder.castView(view, R.id.wxpay_layout, "field 'wxpayLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_pay, "field 'confirmPay' and method 'onClick'");
    target.confirmPay = finder.castView(view, R.id.confirm_pay, "field 'confirmPay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.icAlipay = null;
    target.chooseAlipay = null;
    target.alipayLayout = null;
    target.icWxpay = null;
    target.chooseWxpay = null;
    target.wxpayLayout = null;
    target.confirmPay = null;
  }
}
