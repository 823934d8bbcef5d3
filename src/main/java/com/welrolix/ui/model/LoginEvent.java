package com.welrolix.ui.model;

/**
 * 登录成功的事件，不带数据
 */
public class LoginEvent {
}
