package com.welrolix.ui.event;

/**
 * 用户资料重新加载的事件，不带数据
 */
public class RefreshUserInfoEvent {
}
