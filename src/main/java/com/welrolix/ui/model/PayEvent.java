package com.welrolix.ui.model;

/**
 * 打赏支付已发起的事件，不带数据
 */
public class PayEvent {
}
