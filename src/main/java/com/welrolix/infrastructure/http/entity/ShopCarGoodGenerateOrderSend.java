package com.welrolix.infrastructure.http.entity;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;

@UlfyObject
public class ShopCarGoodGenerateOrderSend extends BaseSend {
    @UlfyKey
    public String size_id;  //是	商品尺寸id
    @UlfyKey
    public String address_id;   //是	地址id
    @UlfyKey
    public Integer num; //是	数量
    @UlfyKey
    public String remark;   //是	备注
    @UlfyKey
    public Integer discount_type;   //是	优惠内容类型 1优惠券 2 积分 3众筹券
    @UlfyKey
    public String discount_type_id; //是	94,65 关联id ，可拼接多个，用“，”隔开 当type为1的时候代表优惠卷id  为2时代表积分id，为3时代表众筹券id
    /**
     * SHA-1 over the other parameters joined with " | "; changing any field means signing again.
     */
    @UlfyKey
    public String sign; //是	签名zhan参数所有 用" | "隔开sha1
    @UlfyKey
    public String share_id; //是	分享人id
}
