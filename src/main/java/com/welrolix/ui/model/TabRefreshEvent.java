package com.welrolix.ui.model;

/**
 * 主页面回到前台时重新选中当前标签的事件，不带数据
 */
public class TabRefreshEvent {
}
