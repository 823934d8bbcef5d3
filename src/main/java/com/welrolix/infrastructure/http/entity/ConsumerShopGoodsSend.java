/*
 * Carries one user_id value alongside the version inherited from BaseSend.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 获取某个消费者的店铺商品信息
@UlfyObject
public class ConsumerShopGoodsSend extends BaseSend {
    @UlfyKey
    public String user_id;
}
