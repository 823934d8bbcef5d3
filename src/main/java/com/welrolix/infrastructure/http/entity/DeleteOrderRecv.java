/*
 * Holds a value string and an Integer status, and as a BaseSend subclass it also gets version when
 * it is constructed.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 删除订单
@UlfyObject
public class DeleteOrderRecv extends BaseSend {
    @UlfyKey
    public String value;
    @UlfyKey
    public Integer status;
}
