/*
 * A BaseSend subclass whose one annotated field holds an order ID.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class LoadOrderEvaluateSend extends BaseSend {

    @UlfyKey
    public String order_id;// 订单ID

}
