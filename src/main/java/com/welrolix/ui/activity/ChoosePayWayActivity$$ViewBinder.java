/*
 * Binds the pay-method screen's views to the fields of a ChoosePayWayActivity and sends clicks on
 * the two method rows and the confirm button to its onClick(View). bind looks up each view by id
 * in the source and stores it in the target. unbind clears the same seven fields, so bind must run
 * before the activity uses them.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrolix.R;

public class ChoosePayWayActivity$$ViewBinder<T extends ChoosePayWayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent from the source,
        // so every id bound here must exist in the layout.
        view = finder.findRequiredView(source, R.id.ic_alipay, "field 'icAlipay'");
        target.icAlipay = finder.castView(view, R.id.ic_alipay, "field 'icAlipay'");
        view = finder.findRequiredView(source, R.id.choose_alipay, "field 'chooseAlipay'");
        target.chooseAlipay = finder.castView(view, R.id.choose_alipay, "field 'chooseAlipay'");
        view = finder.findRequiredView(source, R.id.alipay_layout, "field 'alipayLayout' and method 'onClick'");
        target.alipayLayout = finder.castView(view, R.id.alipay_layout, "field 'alipayLayout'");
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a double
        // tap gives one onClick call. All three click targets share one handler, which switches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ic_wxpay, "field 'icWxpay'");
        target.icWxpay = finder.castView(view, R.id.ic_wxpay, "field 'icWxpay'");
        view = finder.findRequiredView(source, R.id.choose_wxpay, "field 'chooseWxpay'");
        target.chooseWxpay = finder.castView(view, R.id.choose_wxpay, "field 'chooseWxpay'");
        view = finder.findRequiredView(source, R.id.wxpay_layout, "field 'wxpayLayout' and method 'onClick'");
        target.wxpayLayout = finder.castView(view, R.id.wxpay_layout, "field 'wxpayLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.confirm_pay, "field 'confirmPay' and method 'onClick'");
        target.confirmPay = finder.castView(view, R.id.confirm_pay, "field 'confirmPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field releases the view references; the activity must not use these
        // fields after unbind.
        target.icAlipay = null;
        target.chooseAlipay = null;
        target.alipayLayout = null;
        target.icWxpay = null;
        target.chooseWxpay = null;
        target.wxpayLayout = null;
        target.confirmPay = null;
    }
}
