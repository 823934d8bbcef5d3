/*
 * Carries one pgs_id value, tagged @UlfyKey, on top of the version that BaseSend fills in.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 喜欢幸福活动
@UlfyObject
public class ActivityLikeSend extends BaseSend {
    @UlfyKey
    public String pgs_id;
}
