/*
 * Carries one order_id value alongside the version inherited from BaseSend.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 取消订单
@UlfyObject
public class CancelOrderSend extends BaseSend {
    @UlfyKey
    public String order_id;
}
