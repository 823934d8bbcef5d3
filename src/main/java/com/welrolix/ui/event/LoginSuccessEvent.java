package com.welrolix.ui.event;

/**
 * 账号密码登录成功的事件，不带数据
 */
public class LoginSuccessEvent {
}
