/*
 * Binds the reward-payment screen's seven views onto a GoodsShangActivity. The two payment-method
 * rows and the confirm button get a debouncing click listener that forwards to target.onClick,
 * which switches on the view id. The icons and check marks are only stored. unbind nulls the same
 * seven fields.
 */
package com.welrolix.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrolix.R;

public class GoodsShangActivity$$ViewBinder<T extends GoodsShangActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id fails at bind time. castView converts each view to
   * its field's type and uses the description string in any error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.icAlipay = finder.castView(finder.findRequiredView(source, R.id.ic_alipay, "field 'icAlipay'"), R.id.ic_alipay, "field 'icAlipay'");
    target.chooseAlipay = finder.castView(finder.findRequiredView(source, R.id.choose_alipay, "field 'chooseAlipay'"), R.id.choose_alipay, "field 'chooseAlipay'");
    // The same View is stored in the field and then given the listener, so the field and the
    // clickable view are one object.
    view = finder.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout' and method 'onClick'");
    target.alipayLayout = finder.castView(view, R.id.alipay_layout, "field 'alipayLayout'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.icWxpay = finder.castView(finder.findRequiredView(source, R.id.ic_wxpay, "field 'icWxpay'"), R.id.ic_wxpay, "field 'icWxpay'");
    target.chooseWxpay = finder.castView(finder.findRequiredView(source, R.id.choose_wxpay, "field 'chooseWxpay'"), R.id.choose_wxpay, "field 'chooseWxpay'");
    view = finder.findRequiredView(source, R.id.wxpay_layout, "field 'wxpayLayout' and method 'onClick'");
    target.wxpayLayout = finder.castView(view, R.id.wxpay_layout, "field 'wxpayLayout'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.confirm_pay, "field 'confirmPay' and method 'onClick'");
    target.confirmPay = finder.castView(view, R.id.confirm_pay, "field 'confirmPay'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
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
