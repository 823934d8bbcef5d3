/*
 * Connects PayBailActivity's views and its click handling. bind looks up each view by id in source
 * through the Finder, casts it, and stores it in the matching field of target. The two payment
 * rows and the confirm button also get a debouncing listener that forwards to target.onClick.
 * unbind clears the same seven fields. bind has to run before the activity touches any of these
 * fields.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrolix.R;

public class PayBailActivity$$ViewBinder<T extends PayBailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every one of these seven views must exist in the layout.
    view = finder.findRequiredView(source, R.id.ic_alipay, "field 'icAlipay'");
    target.icAlipay = finder.castView(view, R.id.ic_alipay, "field 'icAlipay'");
    view = finder.findRequiredView(source, R.id.choose_alipay, "field 'chooseAlipay'");
    target.chooseAlipay = finder.castView(view, R.id.choose_alipay, "field 'chooseAlipay'");
    view = finder.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout' and method 'onClick'");
    target.alipayLayout = finder.castView(view, R.id.alipay_layout, "field 'alipayLayout'");
    // DebouncingOnClickListener drops a second click that comes in quick succession, so a fast
    // double tap reaches onClick once. All three listeners share onClick, which tells them apart
    // by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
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
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_pay, "field 'confirmPay' and method 'onClick'");
    target.confirmPay = finder.castView(view, R.id.confirm_pay, "field 'confirmPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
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
