package com.welrolix.ui.model;

/**
 * 下单的事件，不带数据
 */
public class PlaceOrderEvent {
}
