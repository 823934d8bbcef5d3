/*
 * Gets order details for chosen cart entries, sent as one comma-joined id string.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class ShopCarToOrderInfoSend extends BaseSend {
    @UlfyKey
    public String cart_ids; //购物车的id号有多个时使用逗号分隔
}
