/*
 * Carries a shop_name string and a notice string, both null until set.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

// 新增店铺
@UlfyObject
public class AddShopSend extends BaseSend {
    @UlfyKey
    public String shop_name;
    @UlfyKey
    public String notice;
}
