/*
 * Carries one goods_id value alongside the version inherited from BaseSend.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class GetGoodDetailsSend extends BaseSend {
    @UlfyKey
    public String goods_id;
}
