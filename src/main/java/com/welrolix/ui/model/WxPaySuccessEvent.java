package com.welrolix.ui.model;

/**
 * 微信支付成功的事件，不带数据
 */
public class WxPaySuccessEvent {
}
