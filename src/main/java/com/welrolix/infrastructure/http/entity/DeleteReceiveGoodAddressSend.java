/*
 * Carries one address_id value alongside the version inherited from BaseSend.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 删除收货地址
@UlfyObject
public class DeleteReceiveGoodAddressSend extends BaseSend {
    @UlfyKey
    public String address_id;
}
