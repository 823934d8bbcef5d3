package com.welrolix.ui.model;

/**
 * 订单状态改变（支付、取消、确认、删除、确认收货）后发出，订单列表和订单详情收到后重新加载，不带数据
 */
public class OrderChangedEvent {
}
