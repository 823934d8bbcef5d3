/*
 * Pays one or more orders at once, with a payment channel and client platform.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class PayOrderSend extends BaseSend {
    @UlfyKey
    public Integer type;    //支付类型 1微信支付 2支付宝支付
    @UlfyKey
    public String order_ids;    //用,拼接的order_id是	多个支付的order_id,用“,”隔开
    /**
     * Preset to "android", so the key has a value even when the caller never sets it.
     */
    @UlfyKey
    public String mobile_type = "android";
}
