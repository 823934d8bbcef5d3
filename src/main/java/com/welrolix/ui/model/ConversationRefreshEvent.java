package com.welrolix.ui.model;

/**
 * 会话列表重新加载的事件，不带数据
 */
public class ConversationRefreshEvent {
}
