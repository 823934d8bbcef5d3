package com.welrolix.ui.model;

/**
 * 要求详情页重新加载的事件，不带数据
 */
public class RefreshEvent {
}
