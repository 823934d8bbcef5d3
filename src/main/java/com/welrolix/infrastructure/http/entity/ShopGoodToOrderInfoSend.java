/*
 * Gets order details for buying one goods size directly, with the quantity wanted.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class ShopGoodToOrderInfoSend extends BaseSend {
    @UlfyKey
    public String size_id;  //                商品尺寸id
    @UlfyKey
    public Integer num; //                购买数量
}
