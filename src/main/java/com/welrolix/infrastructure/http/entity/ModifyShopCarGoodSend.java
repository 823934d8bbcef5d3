/*
 * A BaseSend subclass pairing a size ID with a new quantity for a cart entry.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 直接修改购物车数量 */
@UlfyObject
public class ModifyShopCarGoodSend extends BaseSend {

    @UlfyKey
    public Integer num;// 数量
    @UlfyKey
    public String size_id;// 规格ID

}
