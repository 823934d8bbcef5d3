package com.welrolix.ui.model;

/**
 * 注册成功的事件，不带数据
 */
public class RegisterSuccessEvent {
}
