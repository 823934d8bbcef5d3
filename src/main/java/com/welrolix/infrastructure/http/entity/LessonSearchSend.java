/*
 * A BaseSend subclass whose one annotated field carries a search keyword.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 讲堂搜索 */
@UlfyObject
public class LessonSearchSend extends BaseSend {

    @UlfyKey
    public String keyword;// 搜索关键词

}
