package com.welrolix.ui.model;

/**
 * 网页隐藏弹框的事件，不带数据
 */
public class HideBoxEvent {
}
