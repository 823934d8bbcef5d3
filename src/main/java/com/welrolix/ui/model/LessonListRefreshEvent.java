package com.welrolix.ui.model;

/**
 * 课程列表重新加载的事件，不带数据
 */
public class LessonListRefreshEvent {
}
