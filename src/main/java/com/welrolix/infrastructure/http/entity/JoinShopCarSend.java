/*
 * A BaseSend subclass describing one cart addition: goods, shop, size and parameter IDs plus a
 * quantity.
 */
package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

/** 添加购物车 */
@UlfyObject
public class JoinShopCarSend extends BaseSend {

    @UlfyKey
    public String goods_id;// 商品ID
    /**
     * num is a boxed Integer, so it stays null until set.
     */
    @UlfyKey
    public Integer num;// 数量
    @UlfyKey
    public String shop_id;// 店铺ID
    @UlfyKey
    public String size_id;// 规格ID
    @UlfyKey
    public String ver_id;// 参数ID

}
