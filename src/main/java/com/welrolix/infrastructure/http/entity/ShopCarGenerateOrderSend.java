package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class ShopCarGenerateOrderSend extends BaseSend {
    @UlfyKey
    public String cart_ids; //		购物车ids
    @UlfyKey
    public String address_id;   //		地址id
    @UlfyKey
    public String remark;   //		备注
    @UlfyKey
    public Integer discount_type;   //		优惠内容类型 1优惠券 2 积分 3众筹券
    /**
     * Comma-joined ids, e.g. "94,65", read as coupons, points or vouchers according to
     * discount_type 1, 2 or 3.
     */
    @UlfyKey
    public String discount_type_id;   //        是	94,65 关联id ，可拼接多个，用“，”隔开 当type为1的时候代表优惠卷id  为2时代表积分id，为3时代表众筹券id

}
