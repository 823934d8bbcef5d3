/*
 * Pairs a type_id with an Integer type code, whose values are noted beside the field.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class CommentLikeSend extends BaseSend {
    @UlfyKey
    public String type_id;
    @UlfyKey
    public Integer type; // 0  评论 1 回复
}
