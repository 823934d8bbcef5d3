/*
 * Carries one add_id value alongside the version inherited from BaseSend.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 设置默认收货地址
@UlfyObject
public class DefaultReceiveAddressSend extends BaseSend {
    @UlfyKey
    public String add_id;
}
