package com.welrolix.ui.model;

/**
 * 动态详情重新加载评论的事件，不带数据
 */
public class CommentRefreshEvent {
}
