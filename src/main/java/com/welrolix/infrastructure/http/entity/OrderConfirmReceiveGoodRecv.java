/*
 * Holds an Integer status and a String value, the same shape as OrderEvaluateRecv.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class OrderConfirmReceiveGoodRecv extends BaseSend {

    @UlfyKey
    public Integer status;
    @UlfyKey
    public String value;

}
