/*
 * Carries one Integer is_add flag, which stays null unless set.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 获取课程目录和课程
@UlfyObject
public class GetLessonCategorySend extends BaseSend {

    @UlfyKey
    public Integer is_add; // 是否获取带有课程列表
}
