/*
 * Pays for a live lesson, naming the lesson, client platform, payment channel and amount.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class PayForActivitySend extends BaseSend {
    @UlfyKey
    public String pgs_id;//直播课id
    @UlfyKey
    public String mobile_type;
    /**
     * Here 1 is Alipay and 2 is WeChat, the reverse of PayOrderSend.type.
     */
    @UlfyKey
    public Integer type;//类型 1支付宝 2微信
    @UlfyKey
    public Double money;//直播课钱数
}
