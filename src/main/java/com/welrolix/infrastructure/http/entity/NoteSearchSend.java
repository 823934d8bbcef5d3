/*
 * A BaseSend subclass whose one annotated field holds a note search keyword.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 笔记搜索 */
@UlfyObject
public class NoteSearchSend extends BaseSend {

    @UlfyKey
    public String keyword;// 关键词

}
