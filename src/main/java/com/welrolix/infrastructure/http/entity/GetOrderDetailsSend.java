/*
 * A BaseSend subclass whose one annotated field names the order to fetch details for.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 获取订单详情 */
@UlfyObject
public class GetOrderDetailsSend extends BaseSend {

    @UlfyKey
    public String order_id;// 订单ID

}
