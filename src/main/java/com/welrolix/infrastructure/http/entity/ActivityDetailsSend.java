/*
 * Carries one pgs_id value, tagged @UlfyKey, on top of the version that BaseSend fills in.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 获取幸福活动详情
@UlfyObject
public class ActivityDetailsSend extends BaseSend {
    @UlfyKey
    public String pgs_id;
}
