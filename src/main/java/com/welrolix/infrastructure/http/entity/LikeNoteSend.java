/*
 * A BaseSend subclass whose single field, result_id, identifies the note.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 喜欢笔记 */
@UlfyObject
public class LikeNoteSend extends BaseSend {

    @UlfyKey
    public String result_id;// 笔记ID

}
