package com.welrolix.ui.model;

/**
 * 兑换优惠券成功的事件，不带数据
 */
public class CouponExchangedEvent {
}
