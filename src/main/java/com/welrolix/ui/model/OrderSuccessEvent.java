package com.welrolix.ui.model;

/**
 * 下单成功的事件，不带数据
 */
public class OrderSuccessEvent {
}
