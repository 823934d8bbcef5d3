package com.welrolix.ui.model;

/**
 * 安博详情页重新加载评论的事件，不带数据
 */
public class RefreshCommentEvent {
}
