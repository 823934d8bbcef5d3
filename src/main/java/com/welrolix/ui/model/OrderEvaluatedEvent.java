package com.welrolix.ui.model;

/**
 * 订单评价提交成功的事件，不带数据
 */
public class OrderEvaluatedEvent {
}
