package com.welrolix.ui.model;

/**
 * 课程详情重新加载的事件，不带数据
 */
public class LessonReloadEvent {
}
