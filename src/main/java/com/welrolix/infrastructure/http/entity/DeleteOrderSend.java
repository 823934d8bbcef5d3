/*
 * Carries one order_id value alongside the version inherited from BaseSend.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 删除订单
@UlfyObject
public class DeleteOrderSend extends BaseSend {
    @UlfyKey
    public String order_id;
}
