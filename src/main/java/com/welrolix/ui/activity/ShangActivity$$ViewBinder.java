/*
 * Binds ShangActivity's payment-choice views by id and routes clicks on the Alipay row, the WeChat
 * Pay row and the confirm button to its single onClick, each through a DebouncingOnClickListener.
 * Every lookup uses findRequiredView, so a layout that lacks one of these ids fails during bind
 * with the quoted field name in the message. unbind clears the same seven fields.
 * ShangActivity.onCreate invokes this through ButterKnife.bind after setContentView, which must
 * run first so the views exist.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.R;

public class ShangActivity$$ViewBinder<T extends com.welrolix.ui.activity.ShangActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_alipay, "field 'icAlipay'");
    target.icAlipay = finder.castView(view, R.id.ic_alipay, "field 'icAlipay'");
    view = finder.findRequiredView(source, R.id.choose_alipay, "field 'chooseAlipay'");
    target.chooseAlipay = finder.castView(view, R.id.choose_alipay, "field 'chooseAlipay'");
    // For clickable views the same View is both stored in the field and given the listener.
    view = finder.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout' and method 'onClick'");
    target.alipayLayout = finder.castView(view, R.id.alipay_layout, "field 'alipayLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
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
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_pay, "field 'confirmPay' and method 'onClick'");
    target.confirmPay = finder.castView(view, R.id.confirm_pay, "field 'confirmPay'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.icAlipay = null;
    target.chooseAlipay = null;
    target.alipayLayout = null;
    target.icWxpay = null;
    target.chooseWxpay = null;
    target.wxpayLayout = null;
    target.confirmPay = null;
  }
}
