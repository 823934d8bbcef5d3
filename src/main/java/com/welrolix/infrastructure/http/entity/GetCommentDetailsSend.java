/*
 * Carries one comment_id value alongside the inherited version.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 获取单个评论
@UlfyObject
public class GetCommentDetailsSend extends BaseSend {
    @UlfyKey
    public String comment_id;
}
