package com.welrolix.ui.event;

/**
 * 话题详情重新加载的事件，不带数据
 */
public class TopicReloadEvent {
}
