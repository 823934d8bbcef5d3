/*
 * Holds a value string and an Integer status, and because it extends BaseSend, version is also set
 * when it is constructed.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 取消订单
@UlfyObject
public class CancelOrderRecv extends BaseSend {
    @UlfyKey
    public String value;
    @UlfyKey
    public Integer status;
}
