/*
 * Binds the coupon code field and the exchange button of ExchangeCouponActivity. The button gets a
 * click listener built from this binder and the target. unbind clears both fields.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welrolix.R;

public class ExchangeCouponActivity$$ViewBinder<T extends ExchangeCouponActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_coupon, "field 'etCoupon'");
    target.etCoupon = finder.castView(view, R.id.et_coupon, "field 'etCoupon'");
    
    // The description names onClick as the handler that the button's listener stands for.
    view = finder.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onClick'");
    target.exchange = finder.castView(view, R.id.exchange, "field 'exchange'");
    ((View)view).setOnClickListener(new ExchangeCouponClickListener(this,target));
  }

  @Override
  public void unbind(T target) {
    target.etCoupon = null;
    target.exchange = null;
  }
}
