/*
 * A BaseSend subclass whose one annotated field names the order for a receipt confirmation.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class OrderConfirmReceiveGoodSend extends BaseSend {

    @UlfyKey
    public String order_id;// 订单ID

}
