package com.welrolix.ui.model;

/**
 * 网页重新加载的事件，不带数据
 */
public class WebReloadEvent {
}
